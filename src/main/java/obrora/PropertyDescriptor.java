/*
 * Every field is public and mutable except name, which is fixed at construction. readMethod and
 * writeMethod have setters but are read directly, and each stays null until it is set.
 */
package obrora;

import java.lang.reflect.Method;

/**
 * A bean property as BeanIntrospector finds it: its name, its getter and setter, and its type.
 */
public class PropertyDescriptor {
   public final String name;
   public Method readMethod;
   public Method writeMethod;
   /**
    * Stays null until setPropertyType is called.
    */
   public Class<?> propertyType;

   public PropertyDescriptor(String name) {
      this.name = name;
   }

   public void setReadMethod(Method readMethod) {
      this.readMethod = readMethod;
   }

   public void setWriteMethod(Method writeMethod) {
      this.writeMethod = writeMethod;
   }

   public Class<?> getPropertyType() {
      return this.propertyType;
   }

   public void setPropertyType(Class<?> propertyType) {
      this.propertyType = propertyType;
   }
}
