package obrora;

import kotlin.coroutines.d;

public final class ArgumentCollector {
   public final d continuation;
   public final Object[] values;
   public final Producer[] producers;
   public int count;

   public ArgumentCollector(d continuation, int n) {
      super();
      this.continuation = continuation;
      this.values = new Object[n];
      this.producers = new Producer[n];
   }

   /**
    * Pushing more than n values throws ArrayIndexOutOfBoundsException.
    */
   public final void push(Producer producer, Object value) {
      this.values[this.count] = value;
      this.producers[this.count++] = producer;
   }

   // 按加入的逆序恢复
   public final void resumeAll(d value) {
      // Walks all n slots, not only count, in reverse order, so every slot must have been pushed
      // first.
      for (int index = this.producers.length - 1; index >= 0; --index) {
         Producer producer = this.producers[index];
         ArgChecks.checkNotNull(producer);
         producer.resume(value, this.values[index]);
      }

   }
}
