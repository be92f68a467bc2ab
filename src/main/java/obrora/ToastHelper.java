/*
 * All four methods show a short toast through ToastUtils. show takes any CharSequence, showToast
 * and showMessage take a String, and one showToast overload takes a string resource.
 */
package obrora;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Short toasts through blankj's ToastUtils. Text is shown as it is, never read as a format.
 */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void show(CharSequence text) {
        ToastUtils.showShort(text);
    }

    public static void showToast(String text) {
        // The cast keeps the call on the same CharSequence overload that show uses.
        ToastUtils.showShort((CharSequence) text);
    }

    public static void showToast(@StringRes int resId) {
        ToastUtils.showShort(resId);
    }

    public static void showMessage(String text) {
        ToastUtils.showShort((CharSequence) text);
    }
}
