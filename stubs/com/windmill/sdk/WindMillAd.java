/*
 * Stand-in for the Sigmob ad SDK's entry point (com.windmill.sdk.WindMillAd), which no registry here serves and which is
 * not rebuilt: accepts the privacy settings and the start; its placeholder ads are not personalised.
 */
package com.windmill.sdk;

import android.content.Context;

public class WindMillAd {
    private static final WindMillAd SHARED = new WindMillAd();

    private WindMillAd() {
    }

    public static WindMillAd sharedAds() {
        return SHARED;
    }

    public void setDebugEnable(boolean debug) {
    }

    public void setUserAge(int age) {
    }

    public void setAdult(boolean adult) {
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
    }

    public void setIsAgeRestrictedUser(WindMillUserAgeStatus status) {
    }

    public void setUserGDPRConsentStatus(WindMillConsentStatus status) {
    }

    public void startWithAppId(Context context, String appId, WMAdConfig config) {
    }
}
