/*
 * Static pass-throughs that give the ad code the app's ad-free, debug and channel state, and a way
 * to report a watched reward video.
 */
package com.seltano.ad.core;

import com.seltano.clock.utils.RewardAdPrivilegeManager;

import obrora.ChannelInfo;
import obrora.DebugFlags;

/**
 * What the ad code asks of the app: whether this user sees no ads (a reward privilege or VIP),
 * the debug flag, whether this is the Google Play build (which shows no ads), and where a watched
 * reward video is recorded.
 */
public final class AdCoreConfig {
    private AdCoreConfig() {
    }

    public static boolean isAdFree() {
        return RewardAdPrivilegeManager.isAdFree();
    }

    public static boolean isDebug() {
        return DebugFlags.isDebug();
    }

    public static boolean isGooglePlay() {
        // Compares against the literal channel name "googleplay"; every other channel counts as
        // not Google Play.
        return ChannelInfo.matches("googleplay");
    }

    public static void recordRewardWatched() {
        RewardAdPrivilegeManager.recordRewardWatched();
    }
}
