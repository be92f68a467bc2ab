/*
 * Pairs a name with a reflected Method; both fields are public and mutable, so the getters return
 * whatever the fields currently hold.
 */
package obrora;

import java.lang.reflect.Method;

public class MethodDescriptor {
   public Method method;
   public String name;

   public MethodDescriptor(String name, Method method) {
      super();
      this.name = name;
      this.method = method;
   }

   public Method getMethod() {
      return this.method;
   }

   public String getName() {
      return this.name;
   }
}
