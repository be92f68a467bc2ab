/*
 * Reads each reward field from the bundle under the SDK's key constants, anew on every call; a
 * missing int key gives 0 and a missing string key gives null, as Bundle does.
 */
package com.seltano.clock.ttad;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * The reward details that the ad SDK hands to onRewardArrived, read off its bundle.
 */
public class RewardBundleModel {
    /**
     * Kept by reference, so later changes to the bundle show in the getters.
     */
    private final Bundle extraInfo;

    public RewardBundleModel(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public int getRewardAmount() {
        return extraInfo.getInt(TTRewardVideoAd.REWARD_EXTRA_KEY_REWARD_AMOUNT);
    }

    public String getRewardName() {
        return extraInfo.getString(TTRewardVideoAd.REWARD_EXTRA_KEY_REWARD_NAME);
    }

    public int getRewardPropose() {
        return extraInfo.getInt(TTRewardVideoAd.REWARD_EXTRA_KEY_REWARD_PROPOSE);
    }

    public int getServerErrorCode() {
        return extraInfo.getInt(TTRewardVideoAd.REWARD_EXTRA_KEY_ERROR_CODE);
    }

    public String getServerErrorMsg() {
        return extraInfo.getString(TTRewardVideoAd.REWARD_EXTRA_KEY_ERROR_MSG);
    }
}
