/*
 * Holds one static method, noop, whose empty body does nothing when called.
 */
package obrora;

public abstract class Placeholder {
   public static void noop() {
   }
}
