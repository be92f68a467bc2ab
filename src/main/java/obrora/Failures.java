/*
 * Always throws an IllegalArgumentException with no message; the argument is never read.
 */
package obrora;

public abstract class Failures {
   public static void throwIllegal(Object state) {
      throw new IllegalArgumentException();
   }
}
