/*
 * Stand-in for the QQ Connect SDK (com.tencent.tauth.Tencent), which no registry here serves. A sign-in service is not
 * rebuilt: QQ is not on this machine, so a login answers its listener with an error at once, as the SDK does when it
 * can't reach QQ, and no login result ever comes back through onActivityResultData.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class Tencent {
    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Starts a QQ login for the scope; the answer goes to the listener. */
    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(-1, "请先安装QQ", null));
        return -1;
    }

    /** Hands QQ's activity result to the listener; true when it was a QQ result. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
