/*
 * The callbacks take no arguments, so an implementer learns only which event happened, not any
 * detail of the ad.
 */
package com.seltano.ad.core;

/**
 * What a rewarded video tells the screen that asked for it. The app's screens name the same type
 * DialogHelper.OnWatchAdListener, which extends this one and adds nothing.
 */
public interface AdWatchListener {
    void onWatchAd();

    void onJump();

    void onReward();

    void onRewardDouble();
}
