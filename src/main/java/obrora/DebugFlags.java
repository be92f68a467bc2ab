/*
 * Holds a debug switch set to false once at class load and four ThreadLocal slots created in the
 * static initializer; isDebug reads the switch.
 */
package obrora;

public abstract class DebugFlags {
   public static final boolean DEBUG;
   public static final ThreadLocal[] LOCALS;

   public static final boolean isDebug() {
      return DEBUG;
   }

   static {
      DEBUG = false;
      ThreadLocal[] locals = new ThreadLocal[4];

      for(int index = 0; index < 4; ++index) {
         locals[index] = new ThreadLocal();
      }

      LOCALS = locals;
   }
}
