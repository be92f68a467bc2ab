/*
 * Lifecycle-aware RxJava observer for responses delivered as raw strings, with the same
 * subscription handling and network-flag updates as APIResponse. Every emitted string goes to
 * onSuccess without any status check. On an error, the text for onFailure comes from the HTTP
 * error body when the error is an HttpException, and from the exception message otherwise;
 * onComplete then runs so onFinish follows.
 */
package com.brivolia.support.cloudtalking.frame.robohttp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.gson.stream.MalformedJsonException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.HttpException;

import obrora.PrefsStore;
import obrora.Logger;

/**
 * custom api 仅需要获取源字符串
 */
public abstract class CustomAPIResponse<T> implements Observer<String>, LifecycleObserver {

    public static final Object TAG = CustomAPIResponse.class.getSimpleName();
    public Disposable disposable;
    public boolean destroyed;

    @Override
    public final void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    @Override
    public void onNext(String result) {
        PrefsStore.instance.put("network_access", Boolean.TRUE);
        // There is no code check here: any string, even an error payload, counts as success and
        // marks the network as reachable.
        onSuccess(result);
    }

    @Override
    public final void onComplete() {
        if (destroyed) return;
        onFinish();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Set first, so onError and onComplete return early once the owner is destroyed.
        destroyed = true;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    @Override
    public void onError(Throwable throwable) {
        if (destroyed) return;

        // Timeouts and parse errors leave the network flag as it was; connection failures and any
        // other error type set it to false.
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

        String message = "";
        // For an HTTP error status the raw error body text is passed on; a missing body gives "",
        // and if reading it throws IOException the message also stays "".
        if (throwable instanceof HttpException) {
            try {
                ResponseBody body = ((HttpException) throwable).response().errorBody();
                message = body == null ? "" : body.string();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            message = throwable.getMessage();
        }

        onFailure(message);
        // RxJava delivers no onComplete after onError, so it is called here to make onFinish run
        // after failures too.
        onComplete();
        Logger.e(TAG.toString(), "Message = " + throwable.getMessage());
    }


    public abstract void onSuccess(String result);

    public void onFailure(String message) {
    }

    public void onFinish() {
    }

}
