/*
 * Rejects any parallelism below 1, such as 0 or -3, with an IllegalArgumentException that names
 * the value.
 */
package obrora;

public abstract class ParallelismChecks {
   public static final void requirePositive(int parallelism) {
      if (parallelism < 1) {
         throw new IllegalArgumentException(("Expected positive parallelism level, but got " + parallelism).toString());
      }
   }
}
