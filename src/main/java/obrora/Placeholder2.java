/*
 * Declares a static noop method with an empty body and no effect.
 */
package obrora;

public abstract class Placeholder2 {
   public static void noop() {
   }
}
