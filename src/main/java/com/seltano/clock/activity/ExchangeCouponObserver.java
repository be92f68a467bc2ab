/*
 * Adapts a Kotlin Function1 into an androidx Observer; onChanged passes each value straight to the
 * wrapped function. Equality and hashing both use the wrapped function, so two adapters around the
 * same function count as the same observer.
 */
package com.seltano.clock.activity;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import obrora.ArgChecks;
import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;

final class ExchangeCouponObserver implements Observer, FunctionAdapter {

    private final Function1 function;

    public final Function getFunctionDelegate() {
        return function;
    }

    public ExchangeCouponObserver(Function1 function) {
        ArgChecks.checkParameter(function, "function");
        this.function = function;
    }

    /**
     * Equal only to objects that are both Observer and FunctionAdapter and that hold an
     * equal delegate.
     */
    public final boolean equals(Object that) {
        if (that instanceof Observer && that instanceof FunctionAdapter) {
            return ArgChecks.equal(this.getFunctionDelegate(), ((FunctionAdapter) that).getFunctionDelegate());
        }
        return false;
    }

    /**
     * Taken from the same delegate that equals compares, so equal adapters get equal hashes.
     */
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }

    public final void onChanged(Object p0) {
        function.invoke(p0);
    }
}
