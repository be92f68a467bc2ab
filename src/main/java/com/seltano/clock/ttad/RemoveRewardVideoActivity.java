/*
 * Loads a rewarded video from the TTAdSdk as soon as the activity is created, plays it once the
 * SDK reports it cached, and reports the outcome to a static AdWatchListener before finishing.
 * onCreate builds the native loader, picks the ad code ID and starts the load, in that order,
 * because each step reads what the one before it set. AdLoadListener keeps the first ad delivered
 * and attaches AdLifeListener and DownloadStatusListener to it. AdLifeListener sets the shared
 * isReward flag when a valid reward arrives, and reads it on close to choose between
 * onRewardDouble and onJump. The static listener must be set through Companion before launch, and
 * it is cleared once it has been notified.
 */
package com.seltano.clock.ttad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.seltano.ad.core.AdCoreConfig;
import com.seltano.ad.core.AdWatchListener;
import com.seltano.clock.ttad.splash.TTConstants;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import obrora.ArgChecks;
import obrora.AdSwitch;
import obrora.AnalyticsHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import obrora.ToastHelper;

public final class RemoveRewardVideoActivity extends Activity {
    private static final String TAG = "adCenter";

    public static final Companion Companion = new Companion(null);
    /**
     * Static, so it outlives any one activity instance and has to be set before launch. It is
     * nulled after notification and again in onDestroy, so a later launch never reuses an old
     * listener.
     */
    private static AdWatchListener answerBtnClickListener;
    /**
     * Created in initTTAD; loadTTRewardAD fails its non-null check if that has not run first.
     */
    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Replaced on every load; showTTAds returns silently while this is still null.
     */
    private AdLoadListener mAdLoadListener;
    /**
     * Set by checkTTAdCode and sent as codeId in every analytics event here that carries extras.
     */
    private String ttAdCodeID;

    /**
     * A one-element array so the inner listener classes can flip it through isReward(). It becomes
     * true only for a valid type-0 reward, and onAdClose reads it.
     */
    private boolean[] isReward = {false};

    /** 记录已观看的激励视频 */
    private final void calRewardNum() {
        AdCoreConfig.recordRewardWatched();
    }

    /** 选择穿山甲激励视频广告位 */
    private final void checkTTAdCode() {
        // When the close-ad switch is enabled, the can-close slot is used; otherwise the no-close
        // slot is used. This must run before loadTTRewardAD, which reads the ID.
        ttAdCodeID = AdSwitch.config.isCloseAdEnabled() ? TTConstants.ADN_REWORD_CAN_CLOSE_AD : TTConstants.ADN_REWORD_NO_CLOSE_AD;
    }

    /** 初始化穿山甲 */
    private final void initTTAD() {
        TTAdManager adManager = TTAdSdk.getAdManager();
        TTAdNative adNative = adManager.createAdNative(this);
        mTTAdNative = adNative;
    }

    /** 穿山甲加载广告 */
    private final void loadTTRewardAD() {
        HashMap extras = new HashMap();
        extras.put("codeId", ttAdCodeID);
        extras.put("msg", "穿山甲广告开始加载");
        extras.put("type", TTConstants.TYPE);
        // The start event is sent before the request, so every load attempt is counted even if no
        // callback ever arrives.
        AnalyticsHelper.onEventWithParams("ad_remove_reward_video_csj_start", extras);
        // The mediation extra asks for detailed load errors, and the reward is named 去广告 with an
        // amount of 1.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ttAdCodeID)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("show_adn_load_error_detail", true)
                        .build())
                .setOrientation(1)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setRewardName("去广告")
                .setRewardAmount(1)
                .build();

        // Results come back asynchronously to this listener, which also holds the loaded ad until
        // showAd consumes it.
        mAdLoadListener = new AdLoadListener(this);
        TTAdNative adNative = this.mTTAdNative;
        ArgChecks.checkNotNull(adNative);
        adNative.loadRewardVideoAd(adSlot, mAdLoadListener);
    }

    /** 展示穿山甲广告 */
    private final void showTTAds() {
        // Does nothing before a load has created the listener; if the listener has no ad yet, it
        // shows a toast instead.
        AdLoadListener adListener = this.mAdLoadListener;
        if (adListener == null) {
            return;
        }
        ArgChecks.checkNotNull(adListener);
        adListener.showAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without SDK support, the caller is told to move on via onJump as if the ad were skipped,
        // the listener is cleared, and nothing is loaded.
        if (!AdCenterManager.isTTAdSupported()) {
            AdWatchListener listener = answerBtnClickListener;
            if (listener != null) {
                listener.onJump();
            }
            answerBtnClickListener = null;
            this.finish();
            return;
        }

        initTTAD();
        checkTTAdCode();
        loadTTRewardAD();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static listener here drops it without notifying it, so if the activity is
        // destroyed before a close or error callback, the caller receives nothing.
        if (mttRewardVideoAd != null) {
            mttRewardVideoAd = null;
        }
        if (answerBtnClickListener != null) {
            answerBtnClickListener = null;
        }
    }

    public final class AdLoadListener implements TTAdNative.RewardVideoAdListener {
        private TTRewardVideoAd mAd;

        /**
         * Only checks the argument; callbacks reach the outer activity through
         * RemoveRewardVideoActivity.this.
         */
        public AdLoadListener(Activity mActivity) {
            ArgChecks.checkNotNullParameter(mActivity, "mActivity");
        }

        /**
         * Logs and reports the failure, then lets the caller go on through onJump and finishes, as
         * an unsupported SDK does. It does not retry.
         */
        @Override
        public void onError(int code, String message) {
            ArgChecks.checkNotNullParameter(message, "message");
            Log.e(TAG, "Callback --> onError: " + code + ", " + message);
            String msg = "onError: " + code + ", " + message;
            Log.e(TAG, "Callback -->  " + msg);

            HashMap extras = new HashMap();
            extras.put("codeId", ttAdCodeID);
            extras.put("msg", msg);
            extras.put("type", TTConstants.TYPE);
            AnalyticsHelper.onEventWithParams("ad_remove_reward_video_csj_first_fail", extras);

            // No fallback network is tried: the caller gets onJump and the activity finishes.
            Log.e(TAG, "穿山甲广告拉取失败，不拉取优量汇");
            AdWatchListener listener = Companion.getAnswerBtnClickListener();
            if (listener != null) {
                listener.onJump();
            }
            Companion.setAnswerBtnClickListener(null);
            RemoveRewardVideoActivity.this.finish();
        }

        @Override
        public void onRewardVideoCached(TTRewardVideoAd ad) {
            ArgChecks.checkNotNullParameter(ad, "ad");
            Log.e(TAG, "Callback --> onRewardVideoCached");

            HashMap extras = new HashMap();
            extras.put("codeId", ttAdCodeID);
            extras.put("msg", "广告成功播放");
            extras.put("type", TTConstants.TYPE);
            AnalyticsHelper.onEventWithParams("ad_remove_reward_video_csj_firstplay_success", extras);

            // Stores the ad only if none is held yet; if onRewardVideoAdLoad already stored one,
            // this argument is ignored and the stored ad is shown.
            handleAd(ad);

            showTTAds();
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            ArgChecks.checkNotNullParameter(ad, "ad");
            Log.e(TAG, "Callback --> onRewardVideoAdLoad");
            // Only stores the ad; playback waits for the cached callback.
            handleAd(ad);
        }

        /**
         * This no-argument overload is left empty; the one-argument cached callback drives
         * playback.
         */
        @Override
        public void onRewardVideoCached() {
        }

        public final void showAd() {
            if (mAd == null) {
                ToastHelper.show("当前广告未加载好，请先点击加载广告");
                return;
            }
            ArgChecks.checkNotNull(mAd);
            // mAd is nulled right after showing, so a second call shows the toast instead of
            // replaying.
            mAd.showRewardVideoAd(RemoveRewardVideoActivity.this);
            mAd = null;
        }

        public final void handleAd(TTRewardVideoAd ad) {
            // The first ad wins; later deliveries are ignored, so the interaction and download
            // listeners are attached once per stored ad.
            if (mAd != null) {
                return;
            }
            mAd = ad;
            ArgChecks.checkNotNull(mAd);
            mAd.setRewardAdInteractionListener(new AdLifeListener(RemoveRewardVideoActivity.this));
            TTRewardVideoAd rewardAd = mAd;
            ArgChecks.checkNotNull(rewardAd);
            rewardAd.setDownloadListener(new DownloadStatusListener());
        }
    }

    /**
     * Handles playback callbacks and turns them into exactly one of onJump or onRewardDouble on
     * the static listener, at the point where it is cleared.
     */
    public final class AdLifeListener implements TTRewardVideoAd.RewardAdInteractionListener {

        private final WeakReference<Context> mContextRef;

        public AdLifeListener(Context context) {
            ArgChecks.checkNotNullParameter(context, "context");
            this.mContextRef = new WeakReference<>(context);
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "Callback --> rewardVideoAd show");
            AnalyticsHelper.onEvent("ad_remove_reward_video_csj_secondplay_success");
        }

        @Override
        public void onAdVideoBarClick() {
            Log.d(TAG, "Callback --> rewardVideoAd bar click");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "Callback --> rewardVideoAd close");
            Log.d(TAG, "Callback --> rewardVideoAd close");

            // If onVideoError already cleared the listener, nobody is notified here, but the
            // activity still finishes.
            if (Companion.getAnswerBtnClickListener() != null) {
                // For example, a valid reward of type 0 earlier sets the flag, so closing calls
                // onRewardDouble; with no such reward, closing calls onJump.
                if (isReward()[0]) {
                    AdWatchListener listener = Companion.getAnswerBtnClickListener();
                    ArgChecks.checkNotNull(listener);
                    listener.onRewardDouble();
                } else {
                    AdWatchListener listener = Companion.getAnswerBtnClickListener();
                    ArgChecks.checkNotNull(listener);
                    listener.onJump();
                }
            }
            Companion.setAnswerBtnClickListener(null);
            RemoveRewardVideoActivity.this.finish();

            Log.d(TAG, "第一个视频观看完毕，点击了退出");
        }

        @Override
        public void onVideoComplete() {
            Log.d(TAG, "Callback --> rewardVideoAd complete");

            AdWatchListener listener = Companion.getAnswerBtnClickListener();
        }

        @Override
        public void onVideoError() {
            Log.e(TAG, "Callback --> rewardVideoAd error");

            // Notifies and clears the listener but does not finish the activity; the later close
            // then finds the listener null.
            if (Companion.getAnswerBtnClickListener() != null) {
                AdWatchListener listener = Companion.getAnswerBtnClickListener();
                ArgChecks.checkNotNull(listener);
                listener.onJump();
                Companion.setAnswerBtnClickListener(null);

                Log.e(TAG, "穿山甲广告播放失败，开始拉取优量汇");

                // This is the same event name onError uses for a load failure.
                AnalyticsHelper.onEvent("ad_remove_reward_video_csj_first_fail");
            }
        }

        @Override
        public void onRewardArrived(boolean isValid, int rewardType, Bundle extraInfo) {
            ArgChecks.checkNotNullParameter(extraInfo, "extraInfo");
            RewardBundleModel model = new RewardBundleModel(extraInfo);
            Log.e(TAG, StringsKt.trimMargin("\n" +
                    "     Callback --> rewardVideoAd has onRewardArrived \n" +
                    "     奖励是否有效：" + isValid + "\n" +
                    "     奖励类型：" + rewardType + "\n" +
                    "     奖励名称：" + model.getRewardName() + "\n" +
                    "     奖励数量：" + model.getRewardAmount() + "\n" +
                    "     建议奖励百分比：" + model.getRewardPropose() + "\n" +
                    "     ", "|"));

            // An invalid reward logs the server error and returns before the reward analytics
            // event, so the flag stays false.
            if (!isValid) {
                Log.d(TAG, "发送奖励失败 code：" + model.getServerErrorCode() + "\n msg：" + model.getServerErrorMsg());
                return;
            }

            // 0 = normal reward
            if (rewardType == 0) {
                Log.d(TAG, StringsKt.trimMargin("\n" +
                        "     普通奖励发放，name:" + model.getRewardName() + "\n" +
                        "     amount:" + model.getRewardAmount() + "\n" +
                        "     ", "|"));
                Log.d(TAG, "第一个视频观看完毕，成功获得奖励");
                RemoveRewardVideoActivity.this.calRewardNum();
                isReward()[0] = true;
            }

            HashMap extras = new HashMap();
            extras.put("codeId", ttAdCodeID);
            extras.put("msg", "广告成功获得奖励");
            extras.put("type", TTConstants.TYPE);
            AnalyticsHelper.onEventWithParams("ad_remove_reward_video_csj_first_REWARD", extras);
        }

        @Override
        public void onRewardVerify(boolean isValid, int rewardType, String rewardName, int amount, String errorMsg) {
            // Arguments are checked only; granting the reward is handled entirely in
            // onRewardArrived.
            ArgChecks.checkNotNullParameter(rewardName, "rewardName");
            ArgChecks.checkNotNullParameter(errorMsg, "errorMsg");
        }

        @Override
        public void onSkippedVideo() {
            Log.e(TAG, "Callback --> rewardVideoAd has onSkippedVideo");
        }
    }

    /**
     * Holds no state; it only logs download progress under its own DML tag rather than TAG.
     */
    public final class DownloadStatusListener implements TTAppDownloadListener {

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            ArgChecks.checkNotNullParameter(fileName, "fileName");
            ArgChecks.checkNotNullParameter(appName, "appName");
            Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            ArgChecks.checkNotNullParameter(fileName, "fileName");
            ArgChecks.checkNotNullParameter(appName, "appName");
            Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            ArgChecks.checkNotNullParameter(fileName, "fileName");
            ArgChecks.checkNotNullParameter(appName, "appName");
            Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            ArgChecks.checkNotNullParameter(fileName, "fileName");
            ArgChecks.checkNotNullParameter(appName, "appName");
            Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            ArgChecks.checkNotNullParameter(fileName, "fileName");
            ArgChecks.checkNotNullParameter(appName, "appName");
            Log.d("DML", "onInstalled==,fileName=" + fileName + ",appName=" + appName);
        }

        @Override
        public void onIdle() {
        }
    }

    /**
     * Returns the same array rather than a copy, so inner classes writing index 0 update the flag
     * the activity reads.
     */
    public final boolean[] isReward() {
        return isReward;
    }

    public final TTAdNative getMTTAdNative() {
        return mTTAdNative;
    }

    public final void setMTTAdNative(TTAdNative adNative) {
        mTTAdNative = adNative;
    }

    public final AdLoadListener getMAdLoadListener() {
        return mAdLoadListener;
    }

    public final void setMAdLoadListener(AdLoadListener listener) {
        mAdLoadListener = listener;
    }

    /**
     * Replaces the whole array; a null value is rejected by the check.
     */
    public final void setReward(boolean[] value) {
        ArgChecks.checkNotNullParameter(value, "<set-?>");
        isReward = value;
    }

    /**
     * Lets callers reach the static listener field in Kotlin style; the value is shared by every
     * activity instance.
     */
    public static final class Companion {
        private Companion() {}

        public final AdWatchListener getAnswerBtnClickListener() {
            return RemoveRewardVideoActivity.answerBtnClickListener;
        }

        public final void setAnswerBtnClickListener(AdWatchListener listener) {
            RemoveRewardVideoActivity.answerBtnClickListener = listener;
        }

        /**
         * The public static Companion field calls this constructor with null.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
