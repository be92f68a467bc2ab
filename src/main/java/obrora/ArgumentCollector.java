/*
 * Collects thread-context elements, each with a saved value, and later restores them all against
 * one context. push fills two parallel arrays at index count, and resumeAll walks them from the
 * end, handing each element its own saved value.
 */
package obrora;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

public final class ArgumentCollector {
   public final CoroutineContext continuation;
   public final Object[] values;
   public final ThreadContextElement[] producers;
   public int count;

   public ArgumentCollector(CoroutineContext continuation, int n) {
      super();
      this.continuation = continuation;
      this.values = new Object[n];
      this.producers = new ThreadContextElement[n];
   }

   public final void push(ThreadContextElement producer, Object value) {
      // There is no bounds check, so a push beyond the n slots given to the constructor throws
      // ArrayIndexOutOfBoundsException.
      this.values[this.count] = value;
      this.producers[this.count++] = producer;
   }

   // 按加入的逆序恢复
   public final void resumeAll(CoroutineContext value) {
      // The loop starts from producers.length rather than count, so every one of the n slots is
      // expected to have been pushed before this runs.
      for (int index = this.producers.length - 1; index >= 0; --index) {
         ThreadContextElement producer = this.producers[index];
         ArgChecks.checkNotNull(producer);
         producer.restoreThreadContext(value, this.values[index]);
      }

   }
}
