/*
 * Stand-in for the Pangle/CSJ ad SDK's reward video (com.bytedance.sdk.openadsdk.TTRewardVideoAd), which no registry
 * here serves and which is not rebuilt: showing plays no video; it calls show, video-complete, reward-verified
 * (onRewardVerify, then onRewardArrived with the slot's reward) and close, in that order, on the main thread.
 * An ad shows once.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTRewardVideoAd {
    /** Keys of the reward bundle that onRewardArrived hands over. */
    public static final String REWARD_EXTRA_KEY_REWARD_NAME = "reward_extra_key_reward_name";
    public static final String REWARD_EXTRA_KEY_REWARD_AMOUNT = "reward_extra_key_reward_amount";
    public static final String REWARD_EXTRA_KEY_REWARD_PROPOSE = "reward_extra_key_reward_propose";
    public static final String REWARD_EXTRA_KEY_ERROR_CODE = "reward_extra_key_error_code";
    public static final String REWARD_EXTRA_KEY_ERROR_MSG = "reward_extra_key_error_msg";

    private final AdSlot adSlot;
    private final MediationBaseManager mediationManager;
    private RewardAdInteractionListener listener;
    private boolean shown;
    private boolean destroyed;

    TTRewardVideoAd(AdSlot adSlot) {
        this.adSlot = adSlot;
        this.mediationManager = new MediationBaseManager(() -> destroyed = true);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The placeholder downloads nothing, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showRewardVideoAd(Activity activity) {
        showRewardVideoAd(activity, null, null);
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        if (shown || destroyed) {
            return;
        }
        shown = true;
        // The activity and scene go unused, and show, completion, reward and close all come in one
        // main-thread pass, whereas the SDK opens its own player screen and reports each step as
        // the user watches.
        StandInAds.post(() -> {
            RewardAdInteractionListener l = listener;
            if (l == null || destroyed) {
                return;
            }
            String rewardName = adSlot.rewardName != null ? adSlot.rewardName : "";
            l.onAdShow();
            l.onVideoComplete();
            l.onRewardVerify(true, adSlot.rewardAmount, rewardName, 0, "");
            Bundle extraInfo = new Bundle();
            extraInfo.putString(REWARD_EXTRA_KEY_REWARD_NAME, rewardName);
            extraInfo.putInt(REWARD_EXTRA_KEY_REWARD_AMOUNT, adSlot.rewardAmount);
            l.onRewardArrived(true, 0, extraInfo);
            l.onAdClose();
        });
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }
}
