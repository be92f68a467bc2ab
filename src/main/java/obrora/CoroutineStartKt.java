/*
 * Starts or resumes coroutines so that a failure on the starting path is reported to a
 * continuation. Each start method intercepts its block or continuation and dispatches it through
 * CoroutineDispatchHelper with a successful Unit result. Any Throwable on that path goes to
 * resumeWithException. That method resumes the given continuation with a failure result and then
 * rethrows the same Throwable unchecked, so a failed start both notifies the continuation and
 * propagates to the caller.
 */
package obrora;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class CoroutineStartKt {
    /**
     * Never returns normally. The explicit throw after resumeWith is caught by the catch below and
     * rethrown through sneakyThrow. Any Throwable raised by resumeWith itself is rethrown the same
     * way.
     */
    public static final void resumeWithException(Continuation continuation, Throwable exception) {
        try {
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(Result.constructor_impl(ResultKt.createFailure(exception)));
            throw exception;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static final void startCoroutineSafe(Function1 function1, Continuation continuation) {
        try {
            Continuation intercepted = IntrinsicsKt__IntrinsicsJvmKt.c(IntrinsicsKt__IntrinsicsJvmKt.a(function1, continuation));
            Unit unit = Unit.INSTANCE;
            Result.Companion companion = Result.Companion;
            // Dispatches the intercepted continuation with a successful Unit result.
            CoroutineDispatchHelper.dispatch(intercepted, Result.constructor_impl(unit), null, 2, null);
        } catch (Throwable th) {
            // A failure while intercepting or dispatching becomes a failed Result on continuation,
            // and is then rethrown.
            resumeWithException(continuation, th);
        }
    }

    /**
     * Works like startCoroutineSafe, but obj is passed to the block together with continuation,
     * and function1 goes to dispatchWithBlock.
     */
    public static final void startCoroutineWithReceiver(Function2 function2, Object obj, Continuation continuation, Function1 function1) {
        try {
            Continuation continuation2 = IntrinsicsKt__IntrinsicsJvmKt.c(IntrinsicsKt__IntrinsicsJvmKt.b(function2, obj, continuation));
            Unit unit = Unit.INSTANCE;
            Result.Companion companion = Result.Companion;
            CoroutineDispatchHelper.dispatchWithBlock(continuation2, Result.constructor_impl(unit), function1);
        } catch (Throwable th) {
            resumeWithException(continuation, th);
        }
    }

    /**
     * Resumes continuation itself with Unit. Errors are reported to continuation2, not to the
     * continuation being dispatched.
     */
    public static final void resumeSafely(Continuation continuation, Continuation continuation2) {
        try {
            Continuation continuation3 = IntrinsicsKt__IntrinsicsJvmKt.c(continuation);
            Unit unit = Unit.INSTANCE;
            Result.Companion companion = Result.Companion;
            CoroutineDispatchHelper.dispatch(continuation3, Result.constructor_impl(unit), null, 2, null);
        } catch (Throwable th) {
            resumeWithException(continuation2, th);
        }
    }

    public static void startCoroutineWithReceiver$default(Function2 function2, Object obj, Continuation continuation, Function1 function1, int i, Object obj2) {
        // Bit 4 of the mask marks function1 as omitted. For example, i = 4 gives a null function1
        // and i = 0 keeps the caller's value; obj2 is never read.
        if ((i & 4) != 0) {
            function1 = null;
        }
        startCoroutineWithReceiver(function2, obj, continuation, function1);
    }

    // Rethrows any Throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable propagates unchanged even when it is
        // a checked exception. The RuntimeException return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
