/*
 * Mutable two-field holder whose equals and hashCode follow the current field values, so changing
 * a field while the pair sits in a hash set or map key changes its hash.
 */
package obrora;

public class MutablePair<F, S> {
   public F first;
   public S second;

   public MutablePair() {
   }

   public static boolean objectsEqual(Object a, Object b) {
      // Null-safe equality: two nulls are equal, and a null is never equal to a non-null value.
      return a == b || a != null && a.equals(b);
   }

   public void set(F first, S second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public boolean equals(Object o) {
      if (!(o instanceof MutablePair)) {
         return false;
      } else {
         MutablePair<?, ?> p = (MutablePair)o;
         return objectsEqual(p.first, this.first) && objectsEqual(p.second, this.second);
      }
   }

   @Override
   public int hashCode() {
      int firstHash = this.first == null ? 0 : this.first.hashCode();
      int secondHash = this.second == null ? 0 : this.second.hashCode();
      // XOR makes swapped pairs such as (a, b) and (b, a) hash alike, and two null fields hash to
      // 0.
      return firstHash ^ secondHash;
   }

   @Override
   public String toString() {
      return "Pair{" + this.first + " " + this.second + "}";
   }
}
