/*
 * Stand-in for the Pangle/CSJ ad SDK's express (banner) ad (com.bytedance.sdk.openadsdk.TTNativeExpressAd), which no
 * registry here serves and which is not rebuilt: its view is a placeholder that says "Ad". render answers
 * onRenderSuccess on the main thread; the view reports onAdShow when it is attached to a window and onAdClicked when
 * tapped. It offers no dislike choices and downloads nothing.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;

public class TTNativeExpressAd {
    /** The placeholder opens nothing and downloads nothing. */
    private static final int INTERACTION_TYPE_NONE = 0;

    private final AdSlot adSlot;
    private final TextView view;
    private ExpressAdInteractionListener listener;
    private boolean destroyed;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.adSlot = adSlot;
        this.view = StandInAds.placeholderView(context);
        view.setOnClickListener(v -> {
            if (listener != null && !destroyed) {
                listener.onAdClicked(v, INTERACTION_TYPE_NONE);
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null && !destroyed) {
                    listener.onAdShow(v, INTERACTION_TYPE_NONE);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void render() {
        StandInAds.post(() -> {
            if (listener != null && !destroyed) {
                listener.onRenderSuccess(view, adSlot.expressWidth, adSlot.expressHeight);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }

    public View getExpressAdView() {
        return view;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_NONE;
    }

    public DislikeInfo getDislikeInfo() {
        return new DislikeInfo(Collections.emptyList());
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The interval is ignored because the one placeholder never changes, while the SDK's banner
     * slides to another ad at this interval.
     */
    public void setSlideIntervalTime(int intervalMillis) {
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
