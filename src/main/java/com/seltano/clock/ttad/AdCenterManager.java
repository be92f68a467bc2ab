/*
 * Runs TTAdSdk ads for the app: it initializes the SDK, then loads and shows reward videos,
 * full-screen interstitials and express banners. Every request is first checked against the
 * foreground state, the Google Play build flag and a system page size below 16 KiB. Init callbacks
 * wait in mInitCallbacks and are released together on the main thread when TTAdSdk.start succeeds
 * or fails, or at once when the SDK is already ready. Reward results reach callers through
 * AdWatchListener: the mediation path gets the listener per request, and the direct path uses the
 * static onWatchAdListener. Loaded ads and their listeners live in instance fields until shown, so
 * a newer request of the same kind replaces an older one's ad and listeners.
 */
package com.seltano.clock.ttad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.system.Os;
import android.system.OsConstants;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTLocation;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.seltano.ad.core.AdCoreConfig;
import com.seltano.ad.core.AdWatchListener;
import com.seltano.clock.ttad.splash.TTConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import obrora.AnalyticsHelper;
import obrora.AppContextProvider;
import obrora.AppForegroundState;
import obrora.PrefsStore;
import obrora.ToastHelper;

/**
 * getInstance hands out one lazily created shared instance. The public constructor can still make
 * separate instances, and each has its own init flags, callback queue and stored ads.
 */
public class AdCenterManager {
    /**
     * Listener for the direct reward path (loadRewardVideoAd, then loadTTRewardAD). It is static
     * so the SDK callbacks reach whichever listener is current. It is set to null after a load
     * error or a close, so a finished request cannot notify it again.
     */
    public static AdWatchListener onWatchAdListener;
    public static AdWatchListener callbackListener;
    /**
     * Receives the SDK init outcome. notifyInitCallback and dispatchInitResult both call it
     * through runOnMainThread, so it runs on the main thread.
     */
    public interface InitCallback {
        void onResult(boolean success);
    }

    /**
     * 16 KiB. Page sizes this large or larger make isTTAdSupported return false.
     */
    private static final long MIN_UNSUPPORTED_PAGE_SIZE = 16 * 1024;
    /**
     * Read once at class load. It is -1 when sysconf throws, and isTTAdSupported treats that as
     * supported.
     */
    private static final long SYSTEM_PAGE_SIZE = resolveSystemPageSize();
    /**
     * Time of the latest banner load. It is used only to log render latency in bindAdListener.
     */
    private long startTime = 0;
    private String mBannerGDTCode;

    /**
     * Set by the first onDownloadActive of a download, so the reward path shows its progress toast
     * once. onIdle resets it.
     */
    private boolean mHasShowDownloadActive = false;

    /**
     * Banner from loadTTBannerAd. It is kept so onDestroy can destroy it.
     */
    private TTNativeExpressAd mTTAd;

    /**
     * Interstitial of the mediation chaping path. It is stored on load and again on cache, and
     * onDestroy releases it through its mediation manager.
     */
    private TTFullScreenVideoAd mTTFullScreenVideoAd;

    /**
     * Reward ad of the mediation path. onAdClose clears it, and onRewardArrived reads it for the
     * eCPM of the shown ad.
     */
    private TTRewardVideoAd mTTRewardVideoAd;
    /**
     * Full-screen ad of loadScreenAd. It is set to null right after showing, so a repeated cache
     * callback shows nothing.
     */
    private TTFullScreenVideoAd mttFullVideoAd;

    private String TAG = "adCenter";
    /**
     * True from show until close, video error or load error. The load callback and both cache
     * callbacks may each try to show the ad, and this flag lets only the first one play it.
     */
    private boolean mAdnRewardShowing = false;

    /**
     * Application context. init or the first mediation reward load fills it, and initTTAdSdk
     * refuses to start without it.
     */
    private Context mContext;

    /**
     * Makes TTAdSdk.init run at most once per instance. A later retry after a failed start skips
     * straight to start.
     */
    private volatile boolean mTTAdSdkInitCalled = false;
    /**
     * True while a start call is pending. Further initTTAdSdk calls return early, and their queued
     * callbacks wait for that start's result.
     */
    private volatile boolean mTTAdSdkStarting = false;
    /**
     * Init callbacks waiting for a result. All adds and snapshots synchronize on this list.
     */
    private final List<InitCallback> mInitCallbacks = new ArrayList<>();
    /**
     * Container for the loadTTBannerAd banner. The render and dislike handlers in bindAdListener,
     * bindDislike and getDislikeDialog write into it.
     */
    private ViewGroup mAdView;

    /**
     * initChapingListeners rebuilds this field and the next one for each interstitial request, so
     * only the latest request's listeners are live.
     */
    private TTAdNative.FullScreenVideoAdListener mFullScreenVideoListener;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mFullScreenVideoAdInteractionListener;
    /**
     * initAdnRewardVideoListeners rebuilds this field and the next one for each mediation reward
     * request.
     */
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdnInteractionListener;
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    /**
     * Reward ad of the direct path, separate from mTTRewardVideoAd. showTTAds sets it to null
     * after playing, so it plays once.
     */
    private TTRewardVideoAd mttRewardVideoAd;

    /**
     * Set to false on load and to true on cache. showTTAds will not play until it is true.
     */
    private boolean mTTIsLoaded = false;

    /**
     * Shared loader. initTTSDKConfig sets it after init, and loadchaPingAd replaces it.
     * loadScreenAd loads through it.
     */
    private TTAdNative mTTAdNative;
    private static AdCenterManager instance;

    /**
     * Worked values: a page size of 4096 gives true, 16384 gives false, and -1 (sysconf failed)
     * gives true.
     */
    public static boolean isTTAdSupported() {
        return SYSTEM_PAGE_SIZE <= 0 || SYSTEM_PAGE_SIZE < MIN_UNSUPPORTED_PAGE_SIZE;
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static AdCenterManager getInstance() {
        if (instance == null) {
            instance = new AdCenterManager();
        }
        return instance;
    }

    /**
     * Starts SDK init with no callback of its own. The result still releases any callbacks other
     * callers have queued.
     */
    public void init() {
        init(null);
    }

    /**
     * Ads are shown unless AdCoreConfig reports the ad-free state.
     */
    public boolean isShowAd() {
        return !AdCoreConfig.isAdFree();
    }


    /**
     * Mediation reward path. Each failed precondition sends onJump through a fresh one-shot flag
     * and stops. Otherwise it builds a vertical reward slot and loads it. The listeners from
     * initAdnRewardVideoListeners then show the ad and report the reward or jump.
     */
    public void loadAdnRewardVideoAd(final Activity mActivity, String adCode, @Nullable final AdWatchListener adnListener) {
        if (!AppForegroundState.isForeground() || AdCoreConfig.isGooglePlay()) {
            notifyAdnJump(adnListener, new boolean[]{false});
            return;
        }
        if (!isTTAdSupported()) {
            notifyAdnJump(adnListener, new boolean[]{false});
            return;
        }
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            notifyAdnJump(adnListener, new boolean[]{false});
            return;
        }
        // An earlier context is kept. initTTAdSdk needs one before it will start the SDK.
        if (mContext == null) {
            mContext = mActivity.getApplicationContext();
        }
        // initTTAdSdk only calls init and then begins start, which reports through a callback.
        // Readiness is therefore checked again before loading.
        if (!TTAdSdk.isSdkReady()) {
            initTTAdSdk();
        }
        // Still not ready: this request ends with onJump instead of waiting for the start
        // callback. A later request can load once the SDK is ready.
        if (!TTAdSdk.isSdkReady()) {
            Log.i(TAG, "reward load skip: TTAdSdk is not ready");
            notifyAdnJump(adnListener, new boolean[]{false});
            return;
        }
        // The slot carries a reward amount of 1 and the fixed reward name. As in every AdSlot
        // built here, the mediation extra show_adn_load_error_detail is set to true.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adCode)
                .setMediationAdSlot(new MediationAdSlot.Builder().setExtraObject("show_adn_load_error_detail", true).build())
                .setOrientation(TTAdConstant.VERTICAL)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setRewardName("去广告")
                .setRewardAmount(1)
                .build();
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(mActivity);
        // Must run before the load, because the SDK is handed the mRewardVideoListener field that
        // this call replaces.
        initAdnRewardVideoListeners(mActivity, adnListener);
        mTTAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }

    /**
     * One-shot notifier. When the same flag array is passed here and to notifyAdnJump, only the
     * first of onReward or onJump gets through. A null listener returns without setting the flag.
     */
    private void notifyAdnReward(@Nullable AdWatchListener adnListener, boolean[] rewarded) {
        if (adnListener == null || rewarded[0]) {
            return;
        }
        rewarded[0] = true;
        adnListener.onReward();
    }

    /**
     * Same one-shot rule as notifyAdnReward. Callers that pass a fresh array get exactly one
     * onJump, provided the listener is not null.
     */
    private void notifyAdnJump(@Nullable AdWatchListener adnListener, boolean[] rewarded) {
        if (adnListener == null || rewarded[0]) {
            return;
        }
        rewarded[0] = true;
        adnListener.onJump();
    }

    /**
     * Proceeds only in the foreground, outside Google Play builds, on a supported page size and
     * while ads are enabled. The cast requires context to be an Activity. Any throwable from the
     * cast or the load is caught and printed.
     */
    public void loadBanner300150(final ViewGroup mAdView, String code, final Context context) {
        if (!AppForegroundState.isForeground() || AdCoreConfig.isGooglePlay() || !isTTAdSupported() || !isShowAd()) return;
        this.mBannerGDTCode = "YOUR_GDT_BANNER_CODE_ID";

        try {
            // Requests a 300x150 express banner through loadTTadnBannerAd, which waits for SDK
            // init.
            loadTTadnBannerAd((Activity) context, mAdView, code, 300, 150);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void showTest() {
    }
    private void onGDTBannerViewDestroy() {
    }

    public AdCenterManager() {
    }

    /**
     * Direct reward path. It stores the listener in the static field before loading. A second call
     * made before the first finishes therefore sends both ads' results to the newer listener.
     */
    public void loadRewardVideoAd(final Activity activity, String adCode, AdWatchListener listener) {
        if (!AppForegroundState.isForeground() || AdCoreConfig.isGooglePlay() || !isTTAdSupported()) {
            notifyAdnJump(listener, new boolean[]{false});
            return;
        }
        onWatchAdListener = listener;
        loadTTRewardAD(activity, adCode);
    }

    /** Loads the GDT reward video that splash.RewardVideoActivity falls back to; its listener shows it on load. */
    public RewardVideoAD loadGDTRewardAD(Activity activity, RewardVideoADListener listener) {
        // The ad id comes from GDTConstants, and loadAD starts the request at once. The caller
        // keeps the returned object, and its listener decides when to show it.
        RewardVideoAD rewardVideoAD = new RewardVideoAD(activity, GDTConstants.CODE_WALLPAPER_REWARD_ID, listener);
        rewardVideoAD.loadAD();
        return rewardVideoAD;
    }

    /**
     * Loads a 500x500 express reward slot straight from TTAdSdk and logs start, failure and reward
     * events to analytics. Playback starts from onRewardVideoCached(). Outcomes go to the static
     * onWatchAdListener, read at each callback rather than captured.
     */
    private void loadTTRewardAD(final Activity activity, final String ttAdCodeID) {
        HashMap<String, String> event_params_view_tt = new HashMap();
        event_params_view_tt.put("codeId", ttAdCodeID);
        event_params_view_tt.put("msg", "穿山甲广告开始加载");
        event_params_view_tt.put("type", TTConstants.TYPE);
        AnalyticsHelper.onEventWithParams("ad_reward_video_csj_start", event_params_view_tt);

        // Loader built on the application context from AppContextProvider. The activity is used
        // only later, for showing.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(AppContextProvider.getContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ttAdCodeID)
                .setExpressViewAcceptedSize(500, 500)
                .setMediationAdSlot(new MediationAdSlot.Builder().setExtraObject("show_adn_load_error_detail", true).build())
                .build();
        // Shared by this request's callbacks. onRewardVerify sets it, and onAdClose reads it to
        // choose between onRewardDouble and onJump.
        final boolean[] isReward = {false};
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                String msg = "onError: " + code + ", " + message;
                Log.e(TAG, "Callback -->  " + msg);
                HashMap<String, String> event_params_view_tt = new HashMap();
                event_params_view_tt.put("codeId", ttAdCodeID);
                event_params_view_tt.put("msg", msg);
                event_params_view_tt.put("type", TTConstants.TYPE);
                AnalyticsHelper.onEventWithParams("ad_reward_video_csj_fail", event_params_view_tt);
                Log.e(TAG, "穿山甲广告拉取失败，停止拉取");
                // A fresh flag array, so a set listener always gets one onJump. The static field
                // is then cleared so this request's later callbacks reach nobody.
                notifyAdnJump(AdCenterManager.onWatchAdListener, new boolean[]{false});
                AdCenterManager.onWatchAdListener = null;
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "Callback --> onRewardVideoAdLoad");
                // Reset until onRewardVideoCached() arrives, so showTTAds waits for the cached
                // state.
                mTTIsLoaded = false;
                mttRewardVideoAd = ad;

                HashMap<String, String> event_params_view_tt = new HashMap();
                event_params_view_tt.put("codeId", ttAdCodeID);
                event_params_view_tt.put("msg", "广告获得奖励成功");
                event_params_view_tt.put("type", TTConstants.TYPE);
                AnalyticsHelper.onEventWithParams("ad_reward_video_csj_REWARD", event_params_view_tt);

                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "Callback --> rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "Callback --> rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "Callback --> rewardVideoAd close");
                        // Close decides the final outcome: a verified reward gives onRewardDouble,
                        // anything else gives onJump. Clearing the listener afterwards ends the
                        // request.
                        AdWatchListener allWatchListener = AdCenterManager.onWatchAdListener;
                        if (allWatchListener != null) {
                            if (isReward[0]) {
                                allWatchListener.onRewardDouble();
                            } else {
                                allWatchListener.onJump();
                            }
                        }
                        AdCenterManager.onWatchAdListener = null;
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "Callback --> rewardVideoAd complete");
                        // Sends onReward without checking isReward. A verified view can therefore
                        // produce onReward here and then onRewardDouble at close.
                        AdWatchListener allWatchListener = AdCenterManager.onWatchAdListener;
                        if (allWatchListener != null) {
                            allWatchListener.onReward();
                        }
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "Callback --> rewardVideoAd error");
                        // Reports onJump but keeps the listener, so the close callback can still
                        // notify it.
                        AdWatchListener allWatchListener = AdCenterManager.onWatchAdListener;
                        if (allWatchListener != null) {
                            allWatchListener.onJump();
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Only the latest verification result counts, so a later false
                        // verification overrides an earlier true one.
                        isReward[0] = rewardVerify;
                        String msg = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName +
                                " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        Log.e(TAG, "Callback --> " + msg);
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "Callback --> rewardVideoAd has onSkippedVideo");
                    }
                });
                // Toasts for apps downloaded from the ad. Progress is toasted only once per
                // download through mHasShowDownloadActive, while pause, failure, finish and
                // install toast every time.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {

                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            ToastHelper.show("下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        ToastHelper.show("下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        ToastHelper.show("下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                        ToastHelper.show("下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("DML", "onInstalled==,fileName=" + fileName + ",appName=" + appName);
                        ToastHelper.show("安装完成，点击下载区域打开");
                    }
                });

            }

            // The cache variant that carries the ad is ignored. This path plays from the
            // no-argument variant below, using the ad stored on load.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
            }

            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "Callback --> onRewardVideoCached");
                // Marks the ad as cached and plays it immediately. showTTAds toasts instead if the
                // activity can no longer be used.
                mTTIsLoaded = true;
                showTTAds(activity);

                HashMap<String, String> event_params_view_tt = new HashMap();
                event_params_view_tt.put("codeId", ttAdCodeID);
                event_params_view_tt.put("msg", "开始播放");
                event_params_view_tt.put("type", TTConstants.TYPE);
                AnalyticsHelper.onEventWithParams("ad_reward_video_csj_start", event_params_view_tt);
            }
        });
    }

    /**
     * Checks the container and activity up front, then defers to init so the load runs only after
     * SDK start reports success. The activity is checked again inside the callback because the
     * callback runs later on the main thread.
     */
    public void loadTTadnBannerAd(final Activity activity, final ViewGroup adContainer, final String adCode, final int adWidth, final int adHeight) {
        if (adContainer == null || !canUseAdActivity(activity) || AdCoreConfig.isGooglePlay() || !isTTAdSupported()) {
            return;
        }
        init(initSuccess -> {
            if (!initSuccess || !canUseAdActivity(activity)) {
                return;
            }
            loadTTAdnBannerAdReady(activity, adContainer, adCode, adWidth, adHeight);
        });
    }

    private void loadTTAdnBannerAdReady(Activity activity, ViewGroup adContainer, String adCode, int adWidth, int adHeight) {
        // The express size stays in dp, while the image size is scaled to pixels. For example,
        // 300x150 at density 2.75 gives 825x413, because 412.5 rounds up.
        float density = activity.getResources().getDisplayMetrics().density;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adCode)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adWidth, adHeight)
                .setImageAcceptedSize(Math.round(adWidth * density), Math.round(adHeight * density))
                .setAdLoadType(TTAdLoadType.LOAD)
                .setMediationAdSlot(new MediationAdSlot.Builder().setExtraObject("show_adn_load_error_detail", true).build())
                .build();
        TTAdNative adNative = TTAdManagerHolder.get().createAdNative(activity);
        adNative.loadBannerExpressAd(adSlot, createAdnBannerListener(adCode, adContainer, activity));
    }

    /**
     * Banner loader that stores the container in mAdView and empties it before loading. The first
     * returned ad is rendered, and bindAdListener attaches its view when rendering succeeds.
     */
    private void loadTTBannerAd(final Activity activity, ViewGroup mAdView, final String codeId, int adWidth, int adHeight) {
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(mContext);
        this.mAdView = mAdView;
        mAdView.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adWidth, adHeight)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setMediationAdSlot(new MediationAdSlot.Builder().setExtraObject("show_adn_load_error_detail", true).build())
                .build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                String p = "load TT BannerExpressAd codeId:" + codeId + " error : " + code + ", " + message;
                LogUtils.i(TAG, p);
                LogUtils.i(TAG, "TTAdbanner失败，拉去优量汇");
                HashMap<String, String> event_params_view_tt = new HashMap();
                event_params_view_tt.put("codeId", codeId);
                event_params_view_tt.put("msg", p);
                event_params_view_tt.put("type", TTConstants.TYPE);
                AnalyticsHelper.onEventWithParams("ad_banner_show", event_params_view_tt);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used, with a 30-second slide interval. Calling render()
                // later fires onRenderSuccess or onRenderFail in the listener bound by
                // bindAdListener.
                mTTAd = ads.get(0);
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(activity, mTTAd);
                startTime = System.currentTimeMillis();
                LogUtils.i(TAG, "load success!");
                mTTAd.render();
            }
        });
    }

    /**
     * Mediation is on and multi-process support is off. Debug follows AdCoreConfig, and the custom
     * controller withholds device data.
     */
    private TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(TTConstants.getAppID())
                .appName(AppForegroundState.getAppName())
                .useMediation(true)
                .debug(AdCoreConfig.isDebug())
                .themeStatus(0)
                .supportMultiProcess(false)
                .customController(getTTCustomController())
                .build();
    }

    /**
     * A render failure empties and hides the container, so no blank slot stays on screen.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener createAdnBannerInteractionListener(ViewGroup adContainer) {
        return new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d(TAG, "banner clicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d(TAG, "banner showed");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtils.w(TAG, "banner render failed: " + code + ", " + msg);
                adContainer.removeAllViews();
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.d(TAG, "onRenderSuccess showed");
            }
        };
    }

    /**
     * Load errors and empty results hide the container. A loaded ad whose activity is no longer
     * usable is destroyed instead of shown.
     */
    private TTAdNative.NativeExpressAdListener createAdnBannerListener(String adCode, ViewGroup adContainer, Activity activity) {
        return new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                String p = "load TT BannerExpressAd TTAdbanner失败 codeId:" + adCode + " error : " + code + ", " + message;
                LogUtils.i(TAG, p);
                adContainer.removeAllViews();
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    adContainer.setVisibility(View.GONE);
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                if (!canUseAdActivity(activity)) {
                    ad.destroy();
                    return;
                }
                ad.setSlideIntervalTime(30 * 1000);
                startTime = System.currentTimeMillis();
                LogUtils.i(TAG, "load success!");
                showAdnBannerAd(ad, adContainer, activity);
            }
        };
    }
    /**
     * Os.sysconf can throw ErrnoException. Any throwable yields -1, which isTTAdSupported counts
     * as supported.
     */
    private static long resolveSystemPageSize() {
        try {
            return Os.sysconf(OsConstants._SC_PAGESIZE);
        } catch (Throwable ignored) {
            return -1L;
        }
    }

    /**
     * Runs inline when already on the main looper and posts otherwise. Init callbacks can
     * therefore touch views no matter which thread produced the result.
     */
    private void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * Binds the render listener and dislike handling, then places the express view in the
     * container. The visibility checks run before any view work.
     */
    private void showAdnBannerAd(TTNativeExpressAd ad, ViewGroup adContainer, Activity activity) {
        if (!canUseAdActivity(activity) || ad == null) {
            return;
        }
        ad.setExpressInteractionListener(createAdnBannerInteractionListener(adContainer));
        View adView = ad.getExpressAdView();

        // 注册dislike回调，选择后移除广告
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                if (adContainer != null) {
                    adContainer.removeAllViews();
                    adContainer.removeAllViewsInLayout();
                    Log.d(TAG, "banner closed");
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        });

        if (adView == null || adContainer == null) {
            LogUtils.w(TAG, "banner loaded without an express view");
            ad.destroy();
            adContainer.setVisibility(View.GONE);
            return;
        }
        LogUtils.i(TAG, "showAdnBannerAd mbanner success!");
        // The container is made visible and emptied before adding, so repeated loads replace the
        // banner rather than stack a second one.
        adContainer.setVisibility(View.VISIBLE);
        adContainer.removeAllViews();
        // Android's addView throws when a view already has a parent, so a reused express view is
        // detached first.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adContainer.addView(adView);
    }

    /**
     * Builds the shared loader from mContext, which only init or a mediation reward load sets. It
     * then loads a full-screen video that shows itself once cached.
     */
    public void loadchaPingAd(Activity activity, String codeId) {
        if (!AppForegroundState.isForeground() || AdCoreConfig.isGooglePlay() || !isTTAdSupported()) return;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);
        loadScreenAd(codeId, activity);

    }

    private void loadScreenAd(String ttAdCodeID, Activity activity) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ttAdCodeID)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setMediationAdSlot(new MediationAdSlot.Builder().setExtraObject("show_adn_load_error_detail", true).build())
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "Callback --> " + "onError: " + code + ", " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.e(TAG, "Callback --> " + "onFullScreenVideoAdLoad");
                // Stored so the cache callback, which does the showing, can find this ad.
                mttFullVideoAd = ad;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "Callback --> " + "FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "Callback --> " + "FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "Callback --> " + "FullVideoAd close");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "Callback --> " + "FullVideoAd complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d(TAG, "Callback --> " + "FullVideoAd skipped");
                    }
                });
                // This path only tracks the download-active flag and shows no toasts.
                ad.setDownloadListener(new TTAppDownloadListener() {

                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d(TAG, "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d(TAG, "onInstalled==,fileName=" + fileName + ",appName=" + appName);
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullvideoAd) {
                Log.e(TAG, "Callback --> " + "onFullScreenVideoCached");
                // Shows once for the GAME_GIFT_BONUS scene and then clears the field. A duplicate
                // cache callback, or one arriving after the activity is gone, only logs.
                if (canUseAdActivity(activity) && mttFullVideoAd != null) {
                    mttFullVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    mttFullVideoAd = null;
                } else {
                    Log.e(TAG, "Callback --> " + "onFullScreenVideoCached 请先加载广告");
                }
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }

    /**
     * Writes reward_num as the string 3. setShowAd writes the string 0 to the same key.
     */
    public void setVipNoAd() {
        PrefsStore.INSTANCE.putString("reward_num", "3");
    }

    public void setShowAd() {
        PrefsStore.INSTANCE.putString("reward_num", "0");
    }

    /**
     * Mediation interstitial. The listeners are rebuilt before the load because the SDK is handed
     * the mFullScreenVideoListener field. The ad is shown from the cache callback that carries it.
     */
    public void loadChapingInterstitialAdnAd(Activity activity, String adCode) {
        if (!AppForegroundState.isForeground() || AdCoreConfig.isGooglePlay() || !isTTAdSupported()) return;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adCode)
                .setMediationAdSlot(new MediationAdSlot.Builder().setExtraObject("show_adn_load_error_detail", true).build())
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
        initChapingListeners(activity);
        mTTAdNative.loadFullScreenVideoAd(adSlot, mFullScreenVideoListener);
    }

    /**
     * Builds the load and interaction listeners for one mediation reward request, with flag arrays
     * of its own. jumped is the one-shot guard shared by notifyAdnReward and notifyAdnJump, so
     * adnListener hears at most one of onReward or onJump. rewarded records a valid reward so that
     * closing afterwards is not treated as a skip.
     */
    private void initAdnRewardVideoListeners(final Activity activity, @Nullable final AdWatchListener adnListener) {
        final boolean[] rewarded = new boolean[]{false};
        final boolean[] jumped = new boolean[]{false};
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "reward load fail: errCode: " + code + ", errMsg: " + message);
                mAdnRewardShowing = false;
                notifyAdnJump(adnListener, jumped);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i(TAG, "reward load success");
                mTTRewardVideoAd = ad;
                // Shows on load and again on each cache callback. The mAdnRewardShowing guard in
                // showAdnRewardVideoAd keeps this to one show.
                showAdnRewardVideoAd(activity);
            }

            @Override
            public void onRewardVideoCached() {
                Log.i(TAG, "reward cached success");
                showAdnRewardVideoAd(activity);
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.i(TAG, "reward cached success 2");
                mTTRewardVideoAd = ad;
                showAdnRewardVideoAd(activity);
            }
        };
        mRewardVideoAdnInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "reward show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i(TAG, "reward click");
            }

            @Override
            public void onAdClose() {
                Log.i(TAG, "reward close");
                mAdnRewardShowing = false;
                // Closing without a valid reward counts as a skip. The ad reference is dropped
                // either way, which also stops later show attempts.
                if (!rewarded[0]) {
                    notifyAdnJump(adnListener, jumped);
                }
                mTTRewardVideoAd = null;
            }

            @Override
            public void onVideoComplete() {
                Log.i(TAG, "reward onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Log.i(TAG, "reward onVideoError");
                mAdnRewardShowing = false;
                notifyAdnJump(adnListener, jumped);
            }

            @Override
            public void onRewardVerify(boolean isRewardValid, int rewardType, String rewardName, int errorCode, String errorMsg) {
                String msg = "rewardPlayAgain verify:" + isRewardValid + " amount:" + rewardType +
                        " name:" + rewardName +
                        " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                Log.e(TAG, "onRewardVerify Callback --> " + msg);
                if (isRewardValid) {
                    rewarded[0] = true;
                    // Goes through the jumped guard, so after the reward is sent a later close or
                    // video error adds no onJump. Verify and arrival both report here, and only
                    // one onReward results.
                    notifyAdnReward(adnListener, jumped);
                }
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.i(TAG, "reward onRewardArrived");
                RewardBundleModel rewardBundleModel;
                if (isRewardValid) {
                    rewarded[0] = true;
                    notifyAdnReward(adnListener, jumped);
                }
                // The listener was already notified above. A missing bundle only skips the logging
                // and money tracking below.
                if (extraInfo == null) {
                    Log.e(TAG, "Callback --> extraInfo bundle is null, abort reward processing");
                    return;
                }
                rewardBundleModel = new RewardBundleModel(extraInfo);
                String msg = "rewardVideoAd has onRewardArrived " +
                        "\n奖励是否有效：" + isRewardValid +
                        "\n奖励类型：" + rewardType +
                        "\n奖励名称：" + rewardBundleModel.getRewardName() +
                        "\n奖励数量：" + rewardBundleModel.getRewardAmount() +
                        "\n建议奖励百分比：" + rewardBundleModel.getRewardPropose();
                Log.e(TAG, "Callback --> " + msg);

                // An invalid reward logs the server error code and message read from the bundle,
                // then stops.
                if (!isRewardValid) {
                    Log.d(TAG, "发送奖励失败 code：" + rewardBundleModel.getServerErrorCode() + "\n msg：" + rewardBundleModel.getServerErrorMsg());
                    return;
                }
                // 累加奖励金额，测试模式下展示 Toast
                if (rewardType == 0) {
                    // ecpm stays 0 when the mediation manager, its shown-eCPM info or the string
                    // is missing or blank. Otherwise the string is divided by 1000 and then by
                    // 100: "1500" gives 0.015, which is added to total_money.
                    float ecpm = 0;
                    PrefsStore prefs = PrefsStore.INSTANCE;
                    float money = prefs.getFloat("total_money", 0);
                    try {
                        if (mTTRewardVideoAd != null && mTTRewardVideoAd.getMediationManager() != null) {
                            MediationAdEcpmInfo showEcpm = mTTRewardVideoAd.getMediationManager().getShowEcpm();
                            if (showEcpm != null) {
                                String ecpmStr = showEcpm.getEcpm();
                                if (ecpmStr != null) {
                                    ecpmStr = ecpmStr.trim();
                                    if (!ecpmStr.isEmpty()) {
                                        ecpm = Float.parseFloat(ecpmStr) / 1000 / 100;
                                    }
                                }
                            }
                        }
                    } catch (Throwable throwable) {
                        // A non-numeric eCPM string throws NumberFormatException here, so 0 is
                        // added.
                        Log.e(TAG, "Parse ecpm error", throwable);
                    }
                    String ecpmMsg = "恭喜你获得奖励:"
                            + ecpm + "元";
                    msg = "普通奖励发放，name:" + rewardBundleModel.getRewardName()
                            + "\n奖励数量：" + rewardBundleModel.getRewardAmount()
                            + "\n建议奖励百分比：" + rewardBundleModel.getRewardPropose();
                    Log.d(TAG, msg);
                    prefs.putFloat("total_money", ecpm + money);
                    boolean is_test_model = prefs.getBoolean("is_test_model", false);
                    if (is_test_model) {
                        ToastHelper.showMessage(ecpmMsg);
                    }
                }
            }

            @Override
            public void onSkippedVideo() {
                Log.i(TAG, "reward onSkippedVideo");
            }


        };
    }

    /**
     * Needs a usable activity and a loaded ad, and returns quietly while a show is in progress.
     * The interaction listener is attached just before showing, so this request's flags apply.
     */
    private void showAdnRewardVideoAd(Activity activity) {
        if (!canUseAdActivity(activity) || mTTRewardVideoAd == null) {
            Log.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        if (mAdnRewardShowing) return;
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdnInteractionListener);
        mAdnRewardShowing = true;
        mTTRewardVideoAd.showRewardVideoAd(activity);
    }

    /**
     * Plays the direct-path ad once in a custom scene and drops the reference afterwards. If the
     * activity is gone, the ad is missing or not yet cached, it toasts instead.
     */
    private void showTTAds(Activity activity) {
        if (!canUseAdActivity(activity) || mttRewardVideoAd == null || !mTTIsLoaded) {
            ToastHelper.show("请先加载广告");
            return;
        }
        mttRewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
        mttRewardVideoAd = null;
    }

    /**
     * Releases the banner and the mediation-managed interstitial and reward ads. The fields keep
     * their references after this call.
     */
    public void onDestroy() {
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        if (mTTFullScreenVideoAd != null) {
            mTTFullScreenVideoAd.getMediationManager().destroy();
        }
        if (mTTRewardVideoAd != null) {
            mTTRewardVideoAd.getMediationManager().destroy();
        }

    }

    /**
     * Rebuilt for each interstitial request. The cache callback that carries the ad stores it and
     * shows it, while the load callback only stores it.
     */
    private void initChapingListeners(final Activity activity) {
        mFullScreenVideoListener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "InterstitialFull onError code = " + code + " msg = " + message);
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.d(TAG, "InterstitialFull onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Log.d(TAG, "InterstitialFull onFullScreenVideoCached");
                mTTFullScreenVideoAd = ttFullScreenVideoAd;
                showInterstitialFullAd(activity);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Log.d(TAG, "InterstitialFull onFullScreenVideoLoaded");
                mTTFullScreenVideoAd = ttFullScreenVideoAd;
            }
        };
        mFullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "InterstitialFull onAdShow");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d(TAG, "InterstitialFull onAdVideoBarClick");
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "InterstitialFull onAdClose");

            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "InterstitialFull onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                Log.d(TAG, "InterstitialFull onSkippedVideo");
            }
        };
    }

    /**
     * The logging interaction listener is attached before showing. Without a usable activity or a
     * loaded ad, it only logs.
     */
    private void showInterstitialFullAd(Activity activity) {
        if (canUseAdActivity(activity) && mTTFullScreenVideoAd != null) {
            mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(mFullScreenVideoAdInteractionListener);
            mTTFullScreenVideoAd.showFullScreenVideoAd(activity);
        } else {
            Log.d(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
        }
    }

    /**
     * The order matters. It first refuses without foreground, support or a context. If the SDK is
     * already ready it succeeds at once. Otherwise it calls TTAdSdk.init at most once and starts
     * unless a start is already pending. Both start outcomes clear the pending flag, set SDK_INIT
     * and release the queued callbacks.
     */
    private void initTTAdSdk() {
        if (!AppForegroundState.isForeground() || !isTTAdSupported() || mContext == null) {
            dispatchInitResult(false);
            return;
        }
        // Already ready: no start is needed. It caches the loader and releases the queued
        // callbacks with success.
        if (TTAdSdk.isSdkReady()) {
            TTConstants.SDK_INIT = true;
            initTTSDKConfig();
            dispatchInitResult(true);
            return;
        }
        if (!mTTAdSdkInitCalled) {
            TTAdSdk.init(mContext, buildConfig(mContext));
            mTTAdSdkInitCalled = true;
        }
        // A start is already pending, and its result will also release the callbacks queued by
        // this caller.
        if (mTTAdSdkStarting) {
            return;
        }
        mTTAdSdkStarting = true;
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                LogUtils.i(TAG, "TTAd初始化成功");
                Log.i(TAG, "success: " + TTAdSdk.isInitSuccess());
                mTTAdSdkStarting = false;
                TTConstants.SDK_INIT = true;
                initTTSDKConfig();
                dispatchInitResult(true);
            }

            @Override
            public void fail(int code, String msg) {
                Log.i(TAG, "fail:  code = " + code + " msg = " + msg);
                mTTAdSdkStarting = false;
                TTConstants.SDK_INIT = false;
                dispatchInitResult(false);
            }
        });
    }

    /**
     * A rejection notifies only this callback and leaves the queue alone. An accepted callback
     * joins the queue before initTTAdSdk runs, so even an immediate result reaches it.
     */
    public void init(@Nullable InitCallback callback) {
        if (AdCoreConfig.isGooglePlay()) {
            notifyInitCallback(callback, false);
            return;
        }
        if (!AppForegroundState.isForeground()) {
            Log.i(TAG, "Skip ad SDK init while app is background");
            notifyInitCallback(callback, false);
            return;
        }
        if (!isTTAdSupported()) {
            Log.w("adCenter", "Skip Pangle on unsupported page size: " + SYSTEM_PAGE_SIZE);
            notifyInitCallback(callback, false);
            return;
        }
        if (callback != null) {
            synchronized (mInitCallbacks) {
                mInitCallbacks.add(callback);
            }
        }
        // Replaces any earlier context with the application context from AppContextProvider.
        mContext = AppContextProvider.getContext();
        initTTAdSdk();
    }

    private void notifyInitCallback(@Nullable InitCallback callback, boolean result) {
        if (callback == null) {
            return;
        }
        runOnMainThread(() -> callback.onResult(result));
    }

    /**
     * Snapshots and clears the queue under the lock, so callbacks added during dispatch wait for
     * the next result. Each snapshot callback is called once, on the main thread.
     */
    private void dispatchInitResult(boolean result) {
        List<InitCallback> callbacksSnapshot;
        synchronized (mInitCallbacks) {
            callbacksSnapshot = new ArrayList<>(mInitCallbacks);
            mInitCallbacks.clear();
        }
        runOnMainThread(() -> {
            for (InitCallback callback : callbacksSnapshot) {
                callback.onResult(result);
            }
        });
    }

    /**
     * Caches a loader only when the SDK reports ready. Otherwise mTTAdNative keeps its previous
     * value.
     */
    private void initTTSDKConfig() {
        if (TTAdSdk.isSdkReady()) {
            mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);
        }
    }

    /**
     * Listeners for the loadTTBannerAd banner. A successful render swaps the view into mAdView,
     * and render timing is logged against startTime. Dislike uses the SDK's own dialog, and
     * download tracking is attached only to download-type ads.
     */
    private void bindAdListener(Activity activity, TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtils.i(TAG, "广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtils.i("广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
                LogUtils.i(TAG, msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                LogUtils.i(TAG, "渲染成功");
                mAdView.removeAllViews();
                mAdView.addView(view);
            }
        });
        bindDislike(activity, ad, false);
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String
                    appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }
            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String
                    appName) {
            }
            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String
                    appName) {
            }
            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }
            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    /**
     * With customStyle true it uses a DislikeDialog, skipped entirely when the ad offers no filter
     * words. With false, the SDK callback empties mAdView on any selection.
     */
    private void bindDislike(Activity activity, TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = getDislikeDialog(dislikeInfo);
            ad.setDislikeDialog(dislikeDialog);
            return;
        }

        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                mAdView.removeAllViews();
                mAdView.removeAllViewsInLayout();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });
    }

    /**
     * The dialog is built on mContext, and choosing any filter word empties mAdView.
     */
    @NonNull
    private DislikeDialog getDislikeDialog(DislikeInfo dislikeInfo) {
        DislikeDialog dislikeDialog = new DislikeDialog(mContext,
                dislikeInfo);
        dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
            @Override
            public void onItemClick(FilterWord filterWord) {
                mAdView.removeAllViews();
                mAdView.removeAllViewsInLayout();
            }
        });
        return dislikeDialog;
    }


    /**
     * True only when the app is in the foreground and the activity exists and is neither finishing
     * nor destroyed. Callers check it before loading and again before showing.
     */
    private static boolean canUseAdActivity(Activity activity) {
        return AppForegroundState.isForeground() && activity != null && !activity.isFinishing()
                && !activity.isDestroyed();
    }

    /**
     * Denies location, phone state, Wi-Fi state, external storage, Android ID, OAID, message and
     * audio-recording access, and returns null for every device identifier. The mediation config
     * returns empty app and IMEI lists and turns on limited personalized ads.
     */
    private static TTCustomController getTTCustomController() {
        return new TTCustomController() {
            public boolean isCanUseLocation() {
                return false;
            }

            public TTLocation getTTLocation() {
                return null;
            }

            public boolean isCanUsePhoneState() {
                return false;
            }

            public String getDevImei() {
                return null;
            }

            public boolean isCanUseWifiState() {
                return false;
            }

            public String getMacAddress() {
                return null;
            }

            public boolean isCanUseWriteExternal() {
                return false;
            }

            public String getDevOaid() {
                return null;
            }

            public boolean isCanUseAndroidId() {
                return false;
            }

            public String getAndroidId() {
                return null;
            }

            public boolean alist() {
                return false;
            }

            public boolean isCanUseMessage() {
                return false;
            }

            public MediationPrivacyConfig getMediationPrivacyConfig() {
                return new MediationPrivacyConfig() {
                    public List<String> getCustomAppList() {
                        return Collections.emptyList();
                    }

                    public List<String> getCustomDevImeis() {
                        return Collections.emptyList();
                    }

                    public boolean isProgrammaticRecommend() {
                        return false;
                    }

                    public boolean isCanUseOaid() {
                        return false;
                    }

                    public boolean isLimitPersonalAds() {
                        return true;
                    }
                };
            }

            public boolean isCanUsePermissionRecordAudio() {
                return false;
            }

            public Map<String, Object> userPrivacyConfig() {
                return Collections.emptyMap();
            }

        };
    }

}
