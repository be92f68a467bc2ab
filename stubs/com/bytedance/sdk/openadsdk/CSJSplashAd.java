/*
 * Stand-in for the Pangle/CSJ ad SDK's splash ad (com.bytedance.sdk.openadsdk.CSJSplashAd), which no registry here
 * serves and which is not rebuilt: its view is a full-size placeholder that says "Ad". Once attached to a window it
 * reports onSplashAdShow, then closes when its countdown ends (close type 2); a tap reports onSplashAdClick and closes
 * it (close type 3). It closes once; destroying its mediation manager stops the countdown.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager;

public class CSJSplashAd {
    private static final long COUNTDOWN_MILLIS = 3000;
    private static final int CLOSE_COUNTDOWN_END = 2;
    private static final int CLOSE_CLICK = 3;

    private final TextView view;
    private final MediationSplashManager mediationManager;
    private final Runnable countdownEnd = () -> close(CLOSE_COUNTDOWN_END);
    private SplashAdListener listener;
    private boolean shown;
    private boolean closed;

    CSJSplashAd(Context context) {
        // A plain text view with no skip button, so the ad closes only when the countdown ends or
        // on a tap; the SDK's splash view shows the loaded ad creative instead.
        view = StandInAds.placeholderView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mediationManager = new MediationSplashManager(() -> {
            closed = true;
            StandInAds.cancel(countdownEnd);
        });
        view.setOnClickListener(v -> {
            if (listener != null && !closed) {
                listener.onSplashAdClick(this);
                close(CLOSE_CLICK);
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown || closed) {
                    return;
                }
                shown = true;
                if (listener != null) {
                    listener.onSplashAdShow(CSJSplashAd.this);
                }
                StandInAds.postDelayed(countdownEnd, COUNTDOWN_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void close(int closeType) {
        if (closed) {
            return;
        }
        closed = true;
        StandInAds.cancel(countdownEnd);
        if (listener != null) {
            listener.onSplashAdClose(this, closeType);
        }
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public MediationSplashManager getMediationManager() {
        return mediationManager;
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
