/*
 * Builds iterators driven by a coroutine block. The block runs with the iterator as both its
 * receiver and its completion, and it starts only when the iterator first steps it.
 */
package obrora;

import java.util.Iterator;

import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;
import kotlin.jvm.functions.Function2;

public abstract class IteratorsKt {
   public static final Iterator iteratorOf(Function2 block) {
      GeneratorIterator iterator = new GeneratorIterator();
      iterator.setNextStep(IntrinsicsKt__IntrinsicsJvmKt.createCoroutineUnintercepted(block, iterator, iterator));
      return iterator;
   }

   public static final LazySequence asIterable(final Function2 block) {
      return new LazySequence() {
         @Override
         public Iterator iterator() {
            // Each iterator() call builds a fresh coroutine, so every pass runs the block again
            // from the start.
            return IteratorsKt.iteratorOf(block);
         }
      };
   }
}
