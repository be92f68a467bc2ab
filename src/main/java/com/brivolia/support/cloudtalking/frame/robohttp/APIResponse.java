/*
 * Base RxJava observer for HttpResult2 responses that also watches an Android lifecycle;
 * subclasses supply onSuccess and may override onFailure and onFinish. onNext routes each result
 * by its code, and onError records network reachability in a shared preference before it reports.
 * onDestroy disposes the subscription kept by onSubscribe and makes later error and completion
 * callbacks do nothing.
 */
package com.brivolia.support.cloudtalking.frame.robohttp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.gson.stream.MalformedJsonException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

import obrora.PrefsStore;
import obrora.Logger;
import obrora.HttpResult2;

public abstract class APIResponse<T> implements Observer<HttpResult2>, LifecycleObserver {

    public static final Object TAG = APIResponse.class.getSimpleName();
    public Disposable disposable;
    public boolean destroyed;

    public abstract void onSuccess(Object result);

    public void onFailure(String message) {
    }

    public void onFinish() {
    }

    @Override
    public final void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    @Override
    public void onNext(HttpResult2 result) {
        // Any delivered result marks the network as reachable, whatever its code.
        PrefsStore.instance.put("network_access", Boolean.TRUE);
        // Both 200 and 0 count as success, matching ResultJsonDeser, which fills data only for
        // those codes; any other code, such as 500, sends the server message to onFailure.
        if (result.getCode() == 200 || result.getCode() == 0) {
            onSuccess(result.getData());
        } else {
            onFailure(result.getMessage());
        }
    }

    @Override
    public final void onComplete() {
        if (destroyed) return;
        onFinish();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Set before disposing, so an onError or onComplete that arrives afterwards is ignored.
        destroyed = true;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    @Override
    public void onError(Throwable throwable) {
        if (destroyed) return;

        // Only connection failures and unlisted error types clear the flag; timeouts and parse
        // errors keep its last value.
        if (throwable instanceof SocketTimeoutException) {
            // network flag left unchanged
        } else if (throwable instanceof ConnectException) {
            PrefsStore.instance.put("network_access", Boolean.FALSE);
        } else if (throwable instanceof MalformedJsonException) {
            // network flag left unchanged
        } else if (throwable instanceof JSONException) {
            // network flag left unchanged
        } else if (throwable instanceof NumberFormatException) {
            // network flag left unchanged
        } else {
            PrefsStore.instance.put("network_access", Boolean.FALSE);
        }
        onFailure(throwable.getMessage());
        // RxJava never calls onComplete after onError, so it is called here to make onFinish run
        // after a failure as well.
        onComplete();
        Logger.e(TAG.toString(), "Message = " + throwable.getMessage());
    }

}
