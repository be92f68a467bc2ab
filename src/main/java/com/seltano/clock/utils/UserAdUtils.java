/*
 * A lazily made singleton that holds no state and forwards each call to AdCenterManager's own
 * singleton.
 */
package com.seltano.clock.utils;

import android.app.Activity;
import android.view.ViewGroup;

import com.seltano.ad.core.AdWatchListener;
import com.seltano.clock.ttad.AdCenterManager;
import com.seltano.clock.ttad.splash.TTConstants;

/**
 * The screens' way to a banner and a reward video, through AdCenterManager. A banner is not loaded
 * while the user is ad-free (AdCenterManager.loadBanner300150 checks isShowAd).
 */
public class UserAdUtils {
    private static UserAdUtils instance;

    public static UserAdUtils getInstance() {
        if (instance == null) {
            instance = new UserAdUtils();
        }
        return instance;
    }

    public void loadBannerAd(Activity activity, ViewGroup layoutAd, String adCode) {
        // Puts the arguments in AdCenterManager's order, with the activity last.
        AdCenterManager.getInstance().loadBanner300150(layoutAd, adCode, activity);
    }

    public void loadAdnVideoAd(Activity activity, AdWatchListener listener) {
        // With no code given, the reward slot that cannot be closed early is used.
        loadAdnVideoAd(activity, TTConstants.ADN_REWORD_NO_CLOSE_AD, listener);
    }

    public void loadAdnVideoAd(Activity activity, String adCode, AdWatchListener listener) {
        AdCenterManager.getInstance().loadAdnRewardVideoAd(activity, adCode, listener);
    }
}
