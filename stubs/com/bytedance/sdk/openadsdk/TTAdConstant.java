/*
 * Stand-in for the Pangle/CSJ ad SDK's constants (com.bytedance.sdk.openadsdk.TTAdConstant), which no registry here
 * serves. VERTICAL is 1, the value RemoveRewardVideoActivity passes as the orientation literally.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int VERTICAL = 1;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    private TTAdConstant() {
    }

    public enum RitScenes {
        CUSTOMIZE_SCENES,
        GAME_GIFT_BONUS
    }
}
