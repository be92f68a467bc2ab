/*
 * Stand-in for the Pangle/CSJ ad SDK's TTAdDislike (com.bytedance.sdk.openadsdk), which no registry here serves.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
