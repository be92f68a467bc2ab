/*
 * Wraps a continuation in a cancellable task, reusing one held by a dispatching continuation when
 * it can, and ties a dispose handle to a wait's cancellation.
 */
package obrora;

public abstract class ContentUtils {
   public static final CancellableTask getOrWrap(TaskContinuation continuation) {
      if (!(continuation instanceof DispatchingContinuation)) {
         return new CancellableTask(continuation, 1);
      } else {
         CancellableTask reusable = ((DispatchingContinuation)continuation).takeReusable();
         if (reusable != null) {
            // A reusable task that refuses reuse is dropped, and a new one is made below.
            if (!reusable.tryReuse()) {
               reusable = null;
            }

            if (reusable != null) {
               return reusable;
            }
         }

         return new CancellableTask(continuation, 2);
      }
   }

   public static final void bindFlow(CancellableWait waiter, DisposeHandle handle) {
      // The handle is wrapped in a CancelDisposer and registered through invokeOnCancel.
      waiter.invokeOnCancel(new CancelDisposer(handle));
   }
}
