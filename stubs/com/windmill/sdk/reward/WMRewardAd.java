/*
 * Stand-in for the Sigmob ad SDK's reward video (com.windmill.sdk.reward.WMRewardAd), which no registry here serves and
 * which is not rebuilt: loadAd answers onVideoAdLoadSuccess on the main thread and the ad is ready; show plays no video,
 * it calls play-start, play-end, rewarded and closed, in that order, on the main thread. An ad shows once; a destroyed
 * ad calls back no more.
 */
package com.windmill.sdk.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.windmill.sdk.models.AdInfo;

import java.util.Map;

public class WMRewardAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final WMRewardAdRequest request;
    private WMRewardAdListener listener;
    private boolean ready;
    private boolean destroyed;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        this.request = request;
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            ready = true;
            listener.onVideoAdLoadSuccess(request.placementId);
        });
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    public void show(Activity activity, Map<String, String> options) {
        if (!isReady()) {
            return;
        }
        ready = false;
        main.post(() -> {
            WMRewardAdListener l = listener;
            if (destroyed || l == null) {
                return;
            }
            AdInfo adInfo = new AdInfo(request.placementId);
            l.onVideoAdPlayStart(adInfo);
            l.onVideoAdPlayEnd(adInfo);
            l.onVideoRewarded(adInfo, new WMRewardInfo(request.options));
            l.onVideoAdClosed(adInfo);
        });
    }

    public void destroy() {
        destroyed = true;
        main.removeCallbacksAndMessages(null);
    }
}
