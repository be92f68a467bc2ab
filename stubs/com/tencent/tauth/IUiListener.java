/*
 * Stand-in for the QQ Connect SDK's IUiListener (com.tencent.tauth), which no registry here serves: the answer to a
 * QQ login (onComplete gets the JSON with access_token and openid).
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
