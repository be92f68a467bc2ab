/*
 * Gives static entry points for creating, cancelling and checking coroutine scopes and contexts.
 * Each one hands its arguments unchanged to CoroutineScopeHelper and returns whatever that helper
 * returns. The class holds no state.
 */
package obrora;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

public abstract class CoroutineScopesKt {
    public static final DeferredJob createScope(CoroutineScopeLike coroutineScopeLike) {
        return CoroutineScopeHelper.createScope(coroutineScopeLike);
    }

    public static final void cancelContext(CoroutineContext coroutineContext, CancellationException cause) {
        CoroutineScopeHelper.cancelContext(coroutineContext, cause);
    }

    public static final JobNode withElement(CoroutineScopeLike coroutineScopeLike, JobNode jobNode) {
        return CoroutineScopeHelper.withElement(coroutineScopeLike, jobNode);
    }

    public static final void ensureActive(CoroutineContext coroutineContext) {
        CoroutineScopeHelper.ensureActive(coroutineContext);
    }

    public static final void cancelScope(CoroutineScopeLike coroutineScopeLike) {
        CoroutineScopeHelper.cancelScope(coroutineScopeLike);
    }

    /**
     * The int i and the Object obj follow the Kotlin default-argument pattern. They pass through
     * untouched, so CoroutineScopeHelper decides which omitted parameters take defaults.
     */
    public static DeferredJob createScope$default(CoroutineScopeLike coroutineScopeLike, int i, Object obj) {
        return CoroutineScopeHelper.createScope$default(coroutineScopeLike, i, obj);
    }

    /**
     * Like createScope$default, this passes i and obj through so the helper applies its own
     * defaults to omitted arguments.
     */
    public static void cancelContext$default(CoroutineContext coroutineContext, CancellationException cause, int i, Object obj) {
        CoroutineScopeHelper.cancelContext$default(coroutineContext, cause, i, obj);
    }
}
