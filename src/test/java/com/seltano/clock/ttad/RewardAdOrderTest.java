/*
 * Loads one reward video through TTAdManagerHolder in an activity and records every load and
 * interaction callback as a string in one list, then compares the whole list. The ad is shown from
 * two callbacks, the load and the cached-ad one, so a single "show" in the expected list shows
 * that a second show call does nothing. The expected order is what AdCenterManager and
 * RemoveRewardVideoActivity depend on.
 */
package com.seltano.clock.ttad;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's reward paths (AdCenterManager, RemoveRewardVideoActivity) load through TTAdManagerHolder and rest on the
 * order the ad SDK calls back in: every load callback before any show callback, then show, video-complete,
 * reward-verified (onRewardVerify, then onRewardArrived with a normal reward and its bundle) and close; an ad shows once.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardAdOrderTest {

    @Test
    public void rewardAdLoadsThenShowsCompletesRewardsAndClosesOnce() {
        // The shared log; the assert checks both which callbacks came and their order.
        List<String> calls = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Callbacks that must not come (bar click, video error, skipped) still log, so any of them
        // makes the list comparison fail.
        TTRewardVideoAd.RewardAdInteractionListener interaction = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                calls.add("show");
            }

            @Override
            public void onAdVideoBarClick() {
                calls.add("bar click");
            }

            @Override
            public void onAdClose() {
                calls.add("close");
            }

            @Override
            public void onVideoComplete() {
                calls.add("complete");
            }

            @Override
            public void onVideoError() {
                calls.add("video error");
            }

            @Override
            public void onRewardVerify(boolean valid, int amount, String name, int errorCode, String errorMsg) {
                calls.add("verify " + valid + " " + amount + " " + name);
            }

            @Override
            public void onRewardArrived(boolean valid, int rewardType, Bundle extraInfo) {
                // Reads name and amount from the bundle, so a bundle missing either key shows as
                // "null" or "0" in the log and fails the comparison.
                calls.add("arrived " + valid + " type " + rewardType + " "
                        + extraInfo.getString(TTRewardVideoAd.REWARD_EXTRA_KEY_REWARD_NAME) + " x"
                        + extraInfo.getInt(TTRewardVideoAd.REWARD_EXTRA_KEY_REWARD_AMOUNT));
            }

            @Override
            public void onSkippedVideo() {
                calls.add("skipped");
            }
        };
        // The reward name and amount set here are what verify and arrived must report back.
        AdSlot slot = new AdSlot.Builder().setCodeId("reward").setRewardName("去广告").setRewardAmount(1).build();
        TTAdManagerHolder.get().createAdNative(activity).loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                calls.add("load error");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                calls.add("loaded");
                // The listener is set before show so that every interaction callback reaches it.
                ad.setRewardAdInteractionListener(interaction);
                // The first show call.
                ad.showRewardVideoAd(activity);
            }

            @Override
            public void onRewardVideoCached() {
                calls.add("cached");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                calls.add("cached ad");
                // A second show of the same ad; because an ad shows once, it adds no second
                // "show".
                ad.showRewardVideoAd(activity);
            }
        });
        // The SDK callbacks are posted to the main looper; idling runs all of them before the
        // assert.
        ShadowLooper.idleMainLooper();

        // The single "show" proves the second show call was ignored, and "type 0" is the normal
        // reward type.
        assertEquals(Arrays.asList("loaded", "cached", "cached ad", "show", "complete",
                "verify true 1 去广告", "arrived true type 0 去广告 x1", "close"), calls);
    }
}
