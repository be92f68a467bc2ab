/*
 * Base presenter that holds its view only through a weak reference, set by attachView and cleared
 * by detachView, and takes its data source from the shared repository at construction.
 */
package com.seltano.clock.api.mvp;

import com.seltano.clock.data.DataSource;
import com.seltano.clock.data.Repository;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BasePresenter<V> {

    protected Reference<V> mViewRef;

    protected DataSource mDataSource;

    public BasePresenter() {
        mDataSource = Repository.getIns();
    }

    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    public V getView() {
        // Throws if called before attachView or after detachView; check isAttachedView first.
        return mViewRef.get();
    }

    public boolean isAttachedView() {
        return mViewRef != null && mViewRef.get() != null;
    }
}
