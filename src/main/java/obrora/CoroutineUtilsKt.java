/*
 * Static forwarders to the scope, flow, context, runner, collector and cancellation helpers. Each
 * method passes its arguments unchanged to one call and returns that call's result. Behavior, null
 * handling and failures therefore all come from the target.
 */
package obrora;

import kotlin.jvm.functions.Function2;

/**
 * Statische Weiterleitungen an die Flow- und Scope-Hilfsklassen.
 */
public abstract class CoroutineUtilsKt {

    public static final ReadOnlyScope toScope(ScopeSource scope) {
        return ScopeConverters.toReadOnlyScope(scope);
    }

    public static final Unit1 createFlow(Function2 function) {
        return FlowBuilders.createFlow(function);
    }

    public static final Unit1 createChannelFlow(Function2 function) {
        return FlowBuilders.createChannelFlow(function);
    }

    public static final Unit1 wrapContext(Unit1 context) {
        return FlowContexts.wrapContext(context);
    }

    public static final Object runWithContext(Handler1 handler, Unit1 context, Continuation continuation) {
        return FlowRunners.runWithContext(handler, context, continuation);
    }

    /**
     * Keeps the handler, flow, continuation order of FlowCollectors.collectInto exactly.
     */
    public static final Object collectInto(Handler1 handler, ReceiveSource flow, Continuation continuation) {
        return FlowCollectors.collectInto(handler, flow, continuation);
    }

    public static final void cancelScope(Handler1 handler) {
        ScopeCancellation.cancelScope(handler);
    }
}
