/*
 * Stand-in for the Pangle/CSJ ad SDK's TTDislikeDialogAbstract (com.bytedance.sdk.openadsdk), which no registry here
 * serves: the base of an app's own dislike dialog, which TTNativeExpressAd.setDislikeDialog takes.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;

/**
 * This stub declares none of the abstract layout and list-id methods that the SDK's base class
 * makes subclasses supply.
 */
public abstract class TTDislikeDialogAbstract extends Dialog {
    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }

    public TTDislikeDialogAbstract(Context context, int themeResId) {
        super(context, themeResId);
    }
}
