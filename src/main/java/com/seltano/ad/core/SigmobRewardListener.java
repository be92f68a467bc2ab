/*
 * Unlike AdWatchListener, the reward callback here receives the ad SDK's AdInfo, and a failure
 * carries its reason as a string.
 */
package com.seltano.ad.core;

import com.windmill.sdk.models.AdInfo;

/**
 * What a Sigmob rewarded video tells its caller. The app's screens name the same type
 * DialogHelper.OnSigMobWatchAdListener, which extends this one and adds nothing.
 */
public interface SigmobRewardListener {
    /**
     * The empty default body means implementers only have to provide onFail and onJump.
     */
    default void onReward(AdInfo adInfo) {
    }

    // 广告加载失败
    void onFail(String reason);

    void onJump();
}
