/*
 * Keeps its view behind a WeakReference so it does not stop garbage collection; attach binds,
 * detach clears, and getView returns null when unbound or collected.
 */
package com.seltano.clock.base;

import java.lang.ref.WeakReference;

public class BasePresenter<V extends BaseView> {
    private WeakReference<V> mWeakReference;

    public void attach(V baseView) {
        mWeakReference = new WeakReference<>(baseView);
    }

    public void detach(V baseView) {
        if (mWeakReference != null) {
            mWeakReference.clear();
            mWeakReference = null;
        }
    }

    public V getView() {
        if (mWeakReference != null) return mWeakReference.get();
        return null;
    }
}
