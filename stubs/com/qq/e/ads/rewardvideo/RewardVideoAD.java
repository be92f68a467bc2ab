/*
 * Stand-in for the GDT (Tencent) ad SDK's reward video (com.qq.e.ads.rewardvideo.RewardVideoAD), which no registry here
 * serves and which is not rebuilt: loadAD answers onADLoad and onVideoCached on the main thread; showAD plays no video,
 * it calls show, expose, video-complete, reward and close, in that order, on the main thread. An ad shows once.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class RewardVideoAD {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final RewardVideoADListener listener;
    private boolean loaded;

    /**
     * Context and posId are ignored; the SDK loads that placement's ad over the network and can
     * answer onError, which is never called here.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        main.post(() -> {
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        if (!loaded) {
            return;
        }
        loaded = false;
        main.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
            listener.onADClose();
        });
    }
}
