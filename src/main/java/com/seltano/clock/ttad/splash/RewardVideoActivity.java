/*
 * Plays a reward video for a caller and reports the result through the static
 * answerBtnClickListener. onCreate reads the ad code from the intent, checkTTAdCode normalizes it,
 * and loadTTRewardAD requests a TT reward video. onRewardVideoCached then calls showTTAds to play
 * it. If the TT load fails, or playback errors while a listener is still set, a GDT reward video
 * is loaded through AdCenterManager and gdtListener takes over. Every closing path answers the
 * listener with onRewardDouble when a reward was granted and onJump otherwise, then sets the
 * listener to null and finishes the activity. Analytics events are logged at load start, failure
 * and reward.
 */
package com.seltano.clock.ttad.splash;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.seltano.clock.R;
import com.seltano.clock.ttad.AdCenterManager;
import com.seltano.clock.ttad.GDTConstants;
import com.seltano.clock.view.DialogHelper;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

import obrora.AnalyticsHelper;
import obrora.StringUtils;
import obrora.ToastHelper;

@Deprecated
public class RewardVideoActivity extends Activity {

    private final static String TAG = "adCenter";

    private TTRewardVideoAd mttRewardVideoAd;
    private RewardVideoAD rewardVideoAD;
    private String ttAdCodeID;
    /**
     * This is true only for one specific ad code, and when it is true the reward-verified toast is
     * skipped.
     */
    private boolean mIsForced = false;
    private boolean mIsShowSmartForecast;
    /**
     * Makes sure the "downloading" toast appears once per active download; onIdle resets it to
     * false.
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * Only onRewardVideoCached sets this to true, and onRewardVideoAdLoad clears it, so showTTAds
     * plays only an ad that is fully cached.
     */
    private boolean mTTIsLoaded = false;
    /**
     * Once this is true, the TT onAdClose returns early, so only the GDT callbacks answer the
     * listener and finish the activity.
     */
    private boolean mGdtFallbackStarted = false;

    /**
     * Because this field is static it outlives the activity instance. Each closing path sets it to
     * null after answering, and onDestroy clears it as well.
     */
    public static DialogHelper.OnWatchAdListener answerBtnClickListener;

    /**
     * Only gdtListener reads and writes this field. The TT callbacks use a separate local array
     * with the same name, declared in loadTTRewardAD.
     */
    public boolean[] isReward = {false};


    /**
     * 广告ID为空时使用默认ID，强制广告位时标记为强制
     */
    private void checkTTAdCode() {
        // The default id must be in place before the equals check below, because that check
        // dereferences ttAdCodeID.
        if (StringUtils.isEmpty(ttAdCodeID)) {
            ttAdCodeID = "952784177";
        }
        if (ttAdCodeID.equals("949061822")) {
            mIsForced = true;
        }
    }

    /**
     * 加载穿山甲激励视频广告
     * isExpressView：是否为模板渲染
     */
    private void loadTTRewardAD(boolean isExpressView) {
        // The same start event is logged again in onRewardVideoCached with a different msg, so
        // each TT attempt that reaches caching produces two start events.
        HashMap<String, Object> hasMap = new HashMap<>();
        hasMap.put("codeId", ttAdCodeID);
        hasMap.put("msg", "穿山甲广告开始加载");//详细信息
        hasMap.put("type", TTConstants.TYPE);
        AnalyticsHelper.onEventWithParams("ad_reward_video_csj_start", hasMap);

        //创建 TTAdNative
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(getApplicationContext());
        //创建广告请求参数AdSlot

        AdSlot expressViewAdSlot;
        // onCreate passes true, which asks for a template slot of 500 by 500. Passing false gives
        // a slot that carries only the code id.
        if (isExpressView) {
            expressViewAdSlot = new AdSlot.Builder().setCodeId(ttAdCodeID)
                    //模板广告需要设置期望的大小
                    .setExpressViewAcceptedSize(500, 500)
                    .build();
        } else {
            expressViewAdSlot = new AdSlot.Builder().setCodeId(ttAdCodeID).build();
        }

        // This local array shadows the field isReward. A TT verification sets only this array, and
        // the TT onAdClose reads only this array.
        final boolean[] isReward = {false}; // 解决 reward 的布尔传参问题
        mTTAdNative.loadRewardVideoAd(expressViewAdSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                String s = "onError: " + code + ", " + message;
                Log.e(TAG, "Callback -->  " + s);

                HashMap<String, Object> hasMap = new HashMap<>();
                hasMap.put("codeId", ttAdCodeID);
                hasMap.put("msg", s);//详细信息
                hasMap.put("type", TTConstants.TYPE);
                AnalyticsHelper.onEventWithParams("ad_reward_video_csj_fail", hasMap);

                //切换优量汇
                Log.e(TAG, "穿山甲广告拉取失败，开始拉取优量汇");
                // The returned ad is stored so that gdtListener.onADLoad can call showAD on it.
                // mGdtFallbackStarted stays false here because no TT ad will show or close.
                rewardVideoAD = AdCenterManager.getInstance().loadGDTRewardAD(RewardVideoActivity.this, gdtListener);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "Callback --> " + "onRewardVideoAdLoad");
                // This clears the cached flag for the newly loaded ad until onRewardVideoCached
                // sets it again.
                mTTIsLoaded = false;
                mttRewardVideoAd = ad;

                HashMap<String, Object> hasMap = new HashMap<>();
                hasMap.put("codeId", ttAdCodeID);
                hasMap.put("msg", "广告获得奖励成功");//详细信息
                hasMap.put("type", TTConstants.TYPE);
                // This event is logged when the ad loads, before any reward verification.
                AnalyticsHelper.onEventWithParams("ad_reward_video_csj_REWARD", hasMap);

                // The interaction listener is attached here at load time, and the ad is only shown
                // later, from onRewardVideoCached.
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
                        // Once the GDT fallback has started, the GDT listener answers and finishes.
                        if (mGdtFallbackStarted) {
                            return;
                        }
                        // For example, if onRewardVerify(true, ...) has already set isReward[0],
                        // the caller gets onRewardDouble; if verification never arrived or was
                        // false, the caller gets onJump.
                        if (answerBtnClickListener != null) {
                            if (isReward[0]) {
                                answerBtnClickListener.onRewardDouble();
                            } else {
                                answerBtnClickListener.onJump();
                            }
                        }
                        // 调用后切记置空
                        answerBtnClickListener = null;
                        // The activity finishes even when no listener is set.
                        RewardVideoActivity.this.finish();
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "Callback --> rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "Callback --> rewardVideoAd error");
                        // The GDT fallback starts only while a listener is still set. The GDT
                        // callbacks then deliver the result to it.
                        if (answerBtnClickListener != null) {
                            mGdtFallbackStarted = true;
                            //切换优量汇
                            Log.e(TAG, "穿山甲广告播放失败，开始拉取优量汇");
                            rewardVideoAD = AdCenterManager.getInstance().loadGDTRewardAD(RewardVideoActivity.this, gdtListener);
                        }
                    }

                    /**
                     * 奖励校验回调
                     */
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,
                                               int errorCode, String errorMsg) {
                        // The close handler reads this value to choose between onRewardDouble and
                        // onJump.
                        isReward[0] = rewardVerify;
                        //此处字符串中包含errorCode与errorMsg
                        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        Log.e(TAG, "Callback --> " + logString);

                        if (!mIsForced) {
                            ToastUtils.showShort(R.string.reward_verify);
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "Callback --> rewardVideoAd has onSkippedVideo");
                    }
                });

                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        // Later onDownloadActive calls during the same download only log, until
                        // onIdle resets the flag.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            ToastHelper.showToast("下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        ToastHelper.showToast("下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        ToastHelper.showToast("下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                        ToastHelper.showToast("下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                        ToastHelper.showToast("安装完成，点击下载区域打开");
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "Callback --> " + "onRewardVideoCached");
                // The flag must be set before showTTAds runs, because showTTAds checks it.
                mTTIsLoaded = true;
                showTTAds();

                HashMap<String, Object> hasMap = new HashMap<>();
                hasMap.put("codeId", ttAdCodeID);
                hasMap.put("msg", "开始播放");//详细信息
                hasMap.put("type", TTConstants.TYPE);
                AnalyticsHelper.onEventWithParams("ad_reward_video_csj_start", hasMap);
            }

            // This overload does nothing; showing the ad is driven by the no-argument
            // onRewardVideoCached.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
            }
        });

    }

    /**
     * 展示穿山甲广告
     */
    private void showTTAds() {
        // Playing needs both the ad delivered by onRewardVideoAdLoad and the cached flag.
        if (mttRewardVideoAd != null && mTTIsLoaded) {
            //展示广告，并传入广告展示的场景
            mttRewardVideoAd.showRewardVideoAd(RewardVideoActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            // After the reference is dropped, a second call falls into the else branch and shows
            // the load-first toast instead of replaying the ad.
            mttRewardVideoAd = null;
        } else {
            Toast.makeText(this, "请先加载广告", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 腾讯广告回调
     */
    public RewardVideoADListener gdtListener = new RewardVideoADListener() {
        // Shows the ad straight away through rewardVideoAD, which must already hold the object
        // stored when the GDT fallback load started.
        @Override
        public void onADLoad() {
            Log.d(TAG, "GDT onADLoad");
            //广告加载成功，可在此回调后进行广告展示
            rewardVideoAD.showAD();
        }

        @Override
        public void onVideoCached() {
            Log.d(TAG, "GDT onVideoCached");
        }

        @Override
        public void onADShow() {
            Log.d(TAG, "GDT onADShow");
        }

        @Override
        public void onADExpose() {
            Log.d(TAG, "GDT onADExpose");
        }

        @Override
        public void onReward(Map<String, Object> map) {
            Log.d(TAG, "GDT onReward");
            // Sets the field array, not the TT local array, and onADClose reads it here.
            isReward[0] = true;
            if (answerBtnClickListener != null) {
                ToastUtils.showShort(R.string.reward_verify);
                // The listener gets onReward now, and because isReward becomes true it also gets
                // onRewardDouble when the ad closes.
                answerBtnClickListener.onReward();
            }

            HashMap<String, Object> hashMap = new HashMap<>();
            // This event is logged with a fixed GDT code id, not ttAdCodeID.
            hashMap.put("codeId", "1204909593");
            hashMap.put("msg", "广告获得奖励成功");
            hashMap.put("type", GDTConstants.TYPE);
            AnalyticsHelper.onEventWithParams("ad_reward_video_qq_reward", hashMap);
        }

        @Override
        public void onADClick() {
            Log.d(TAG, "GDT onADClick");
        }

        @Override
        public void onVideoComplete() {
            Log.d(TAG, "GDT onVideoComplete");
        }

        @Override
        public void onADClose() {
            Log.d(TAG, "GDT onADClose");
            // Follows the same decision as the TT close handler, but reads the field isReward.
            if (answerBtnClickListener != null) {
                if (isReward[0]) {
                    answerBtnClickListener.onRewardDouble();
                } else {
                    answerBtnClickListener.onJump();
                }
            }
            // 调用后切记置空
            answerBtnClickListener = null;
            RewardVideoActivity.this.finish();
        }

        @Override
        public void onError(AdError adError) {
            String error = "GDT onError code=" + adError.getErrorCode() + " msg=" + adError.getErrorMsg();

            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("codeId", "1204909593");
            hashMap.put("msg", error);//详细信息
            hashMap.put("type", GDTConstants.TYPE);
            AnalyticsHelper.onEventWithParams("ad_reward_video_qq_fail", hashMap);


            Log.d(TAG, error);
            ToastHelper.showToast(adError.getErrorMsg());
            // 播放失败也调用 onJump
            if (answerBtnClickListener != null) {
                answerBtnClickListener.onJump();
                // 调用后切记置空
                answerBtnClickListener = null;
                RewardVideoActivity.this.finish();
            }
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // param
        mIsShowSmartForecast = getIntent().getBooleanExtra("showSmartForecast", false);
        // This is null when the extra is absent, and checkTTAdCode fills in the default id before
        // it is used.
        ttAdCodeID = getIntent().getStringExtra("ttAdCodeID");

        // TTAID 的获取
        checkTTAdCode();
        // Passing true requests the 500 by 500 template slot.
        loadTTRewardAD(true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the ad reference held by this activity.
        if (mttRewardVideoAd != null) {
            mttRewardVideoAd = null;
        }
        // Clearing the static listener means that no later callback carrying a listener null check
        // can answer the caller once the activity is gone.
        if (answerBtnClickListener != null) {
            answerBtnClickListener = null;
        }
    }

}
