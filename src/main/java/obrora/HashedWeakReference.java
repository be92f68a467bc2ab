/*
 * Weak reference that records its referent's hash code at construction, so the hash stays readable
 * after the referent is cleared.
 */
package obrora;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class HashedWeakReference extends WeakReference {
   public final int hash;

   public HashedWeakReference(Object referent, ReferenceQueue queue) {
      super(referent, queue);
      int hashCode;
      if (referent != null) {
         hashCode = referent.hashCode();
      } else {
         // A null referent gets hash 0.
         hashCode = 0;
      }

      this.hash = hashCode;
   }
}
