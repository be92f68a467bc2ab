/*
 * Returns the SDK's ad manager by calling TTAdSdk.getAdManager on every call.
 */
package com.seltano.clock.ttad;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTAdManagerHolder {
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
