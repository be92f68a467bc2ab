/*
 * A coroutine that is also a job. Its context is the parent context plus the coroutine itself, and
 * it receives its body's result through resumeWith. resumeWith sends the result to tryComplete;
 * unless tryComplete reports a wait, the final state goes to resumeOnCompletion and then to
 * afterResume. onCompletionInternal passes a finished state to one of two empty hooks, onSuccess
 * or onCancellation, for subclasses to override. startWith launches the body in a chosen start
 * mode.
 */
package obrora;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineStart;

public abstract class AbstractCoroutine extends JobBase implements CoroutineScopeLike, Continuation, CoroutineScope {
    public final CoroutineContext context;

    public AbstractCoroutine(CoroutineContext parentContext, boolean initParentJob, boolean active) {
        super(active);
        // The parent element looked up under CoroutineScopeLike.Key may be absent; the cast value
        // is then null and is passed on as is.
        if (initParentJob) {
            CoroutineScopeLike coroutineScopeLike = (CoroutineScopeLike) parentContext.get(CoroutineScopeLike.Key);
            initParentJob(coroutineScopeLike);
        }
        // Both getContext and getCoroutineContext return this combined context.
        this.context = parentContext.plus(this);
    }

    @Override
    public String cancelledMessage() {
        return new StringBuilder().append(DebugStrings.classSimpleName(this)).append(" was cancelled").toString();
    }

    @Override
    public final void onCancelling(Throwable cause) {
        ExceptionHandling.handleCoroutineException(this.context, cause);
    }

    @Override
    public String nameString() {
        String coroutineName = CoroutineNames.nameOf(this.context);
        if (coroutineName == null) {
            return super.nameString();
        }
        // For example, a name "io" and a base name "X" give "io" in quotes, then a colon, then X.
        return new StringBuilder().append('\"').append(coroutineName).append("\":").append(super.nameString()).toString();
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.context;
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    @Override
    public final void onCompletionInternal(Object state) {
        // Any state that is not a FailedState, including null, counts as success.
        if (state instanceof FailedState) {
            FailedState failedState = (FailedState) state;
            onCancellation(failedState.cause, failedState.isHandled());
        } else {
            onSuccess(state);
        }
    }

    @Override
    public final void resumeWith(Object result) {
        Object finalState = tryComplete(CompletionStates.toStateWithDefaults(result, null, 1, null));
        // This marker means the job is still waiting, so the resume step is skipped for now.
        if (finalState == JobMarkers.COMPLETING_WAITING) {
            return;
        }
        resumeOnCompletion(finalState);
    }

    public void resumeOnCompletion(Object state) {
        afterResume(state);
    }

    public void onCancellation(Throwable cause, boolean handled) {
    }

    public void onSuccess(Object obj) {
    }

    /**
     * The start mode decides how block runs with receiver, and this coroutine serves as the
     * completion.
     */
    public final void startWith(CoroutineStart coroutineStart, Object receiver, Function2 block) {
        coroutineStart.invoke(block, receiver, this);
    }
}
