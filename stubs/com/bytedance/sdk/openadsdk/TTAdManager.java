/*
 * Stand-in for the Pangle/CSJ ad SDK's TTAdManager (com.bytedance.sdk.openadsdk), which no registry here serves.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The SDK would ask for the device permissions its ads use; the placeholder ads use none, so nothing is asked. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
