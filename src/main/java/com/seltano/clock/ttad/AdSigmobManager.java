/*
 * Wraps the WindMill (Sigmob) SDK so that a caller can load a rewarded video and have it shown as
 * soon as it loads. loadRewardVideoAd first calls init, which starts the SDK once, guarded by
 * hasInit. It then builds a request for the given placement and registers a listener that shows
 * the ad on load success. That listener passes load errors, rewards and close events to the
 * caller's SigmobRewardListener. The current ad lives in windRewardedVideoAd, which each load
 * replaces and onDestroy releases.
 */
package com.seltano.clock.ttad;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.util.Log;

import com.seltano.ad.core.AdCoreConfig;
import com.seltano.ad.core.SigmobRewardListener;
import com.windmill.sdk.WMAdConfig;
import com.windmill.sdk.WMCustomController;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillConsentStatus;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.WindMillUserAgeStatus;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import obrora.AppContextProvider;

/**
 * sigmob的管理类
 */
public class AdSigmobManager {

    /**
     * Set to true only after initSDK returns, so init starts the SDK at most once for the shared
     * instance; if initSDK throws, the flag stays false and the next init tries again.
     */
    private boolean hasInit = false;

    private static AdSigmobManager instance;

    /**
     * Lazily creates the single instance on first call, so every caller shares the same hasInit
     * flag and the same current ad.
     */
    public static AdSigmobManager getInstance() {
        if (instance == null) {
            instance = new AdSigmobManager();
        }
        return instance;
    }

    /**
     * Holds the ad from the latest loadRewardVideoAd call; showRewardVideoAd and onDestroy both
     * act on whatever this points to at that moment.
     */
    private WMRewardAd windRewardedVideoAd;

    private Context mContext;
    private String TAG = "adCenter";
    /**
     * Sent twice per request: as the request's user id and as the "user_id" entry in its options
     * map.
     */
    private String userID = "123456789";


    /**
     * Applies age, personalization and consent settings to the shared SDK instance before
     * startWithAppId, so they are already set when the SDK starts.
     */
    private void initSDK() {
        // 初始化SDK
        WindMillAd windMillAd = WindMillAd.sharedAds();
        //开启调试模式，正式发布需要关闭
        windMillAd.setDebugEnable(AdCoreConfig.isDebug());
        //用户的年龄
        windMillAd.setUserAge(18);
        //是否满18岁
        windMillAd.setAdult(true);
        //是否开启个性化广告
        windMillAd.setPersonalizedAdvertisingOn(false);
        //是否不作为年龄受限用户
        windMillAd.setIsAgeRestrictedUser(WindMillUserAgeStatus.WindAgeRestrictedStatusNO);
        //用户GDPR授权状态
        windMillAd.setUserGDPRConsentStatus(WindMillConsentStatus.ACCEPT);

        // The custom controller refuses location, phone state, Android ID, Wi-Fi state, external
        // writes, the app list and audio recording, and returns null or an empty list for every
        // device value it is asked for.
        windMillAd.startWithAppId(AppContextProvider.getContext(), "YOUR_SIGMOB_APP_ID", new WMAdConfig.Builder().customController(new WMCustomController() {
            @Override
            public boolean isCanUseLocation() {
                return false;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return false;
            }

            @Override
            public boolean isCanUseAndroidId() {
                return false;
            }

            @Override
            public String getAndroidId() {
                return null;
            }

            @Override
            public String getDevOaid() {
                return null;
            }

            @Override
            public boolean isCanUseWifiState() {
                return false;
            }

            @Override
            public String getDevImei() {
                return null;
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return false;
            }

            @Override
            public boolean isCanUseAppList() {
                return false;
            }

            @Override
            public List<PackageInfo> getInstalledPackages() {
                return Collections.emptyList();
            }

            @Override
            public Location getLocation() {
                return null;
            }

            @Override
            public String getMacAddress() {
                return null;
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return false;
            }
        }).build());
    }




    /**
     * Reached only from the load-success callback; the scene options are passed with show.
     */
    private void showRewardVideoAd(Activity activity) {
        HashMap<String, String> options = new HashMap<>();
        options.put("scene_id", "567");
        options.put("scene_desc", "转盘抽奖");

        // If no ad exists or it is not ready, the method only logs and returns, and the caller's
        // listener gets no callback.
        if (windRewardedVideoAd == null || !windRewardedVideoAd.isReady()) {
            Log.d(TAG, "------Ad is not Ready------");
            return;
        }
        windRewardedVideoAd.show(activity, options);
    }


    public void init() {
        if (hasInit) {
            return;
        }
        mContext = AppContextProvider.getContext();
        initSDK();
        hasInit = true;
    }


    /**
     * For example, with posId "P", the request goes out for "P". A load failure then calls onFail
     * with the error text plus " placementId:" and the callback's id. A reward calls onReward, and
     * closing the ad calls onJump.
     */
    public void loadRewardVideoAd(Activity activity, String posId, SigmobRewardListener adnlistener) {
        init();
        Map<String, Object> options = new HashMap<>();
        options.put("user_id", String.valueOf(userID));
        WMRewardAdRequest request = new WMRewardAdRequest(posId, userID, options);
        // A fresh ad object is built on each call and replaces the field, so only the latest one
        // can be destroyed through onDestroy.
        windRewardedVideoAd = new WMRewardAd(activity, request);
        windRewardedVideoAd.setRewardedAdListener(new WMRewardAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String s) {
                Log.d(TAG, "------onVideoAdLoadSuccess------" + s);
                Log.e("onVideoAdLoadSuccess", "");
                // 加载成功后展示激励视频广告
                showRewardVideoAd(activity);
            }

            @Override
            public void onVideoAdPlayStart(AdInfo adInfo) {
                Log.d(TAG, "------onVideoAdPlayStart------" + adInfo.getPlacementId());
                Log.e("onVideoAdPlayStart", "");
            }

            @Override
            public void onVideoAdPlayEnd(AdInfo adInfo) {
                Log.d(TAG, "------onVideoAdPlayEnd------" + adInfo.getPlacementId());
                Log.e("onVideoAdPlayEnd", "");
            }

            @Override
            public void onVideoAdLoadError(WindMillError windMillError, String s) {
                Log.d(TAG, "------onVideoAdLoadError------" + windMillError.toString() + ":" + s);
                Log.e("onVideoAdLoadError", windMillError.toString());
                // Load errors are the only failures passed to the caller; play errors below are
                // logged only.
                adnlistener.onFail(windMillError.toString() + " placementId:" + s);
            }

            @Override
            public void onVideoRewarded(AdInfo adInfo, WMRewardInfo wmRewardInfo) {
                Log.d(TAG, "------onVideoRewarded------" + wmRewardInfo.toString() + "adInfo:" + adInfo.toString() + " PlacementId" + adInfo.getPlacementId());
                Log.e("onVideoRewarded", wmRewardInfo.toString());
                wmRewardInfo.getCustomData();
                // Rewarding and closing arrive as separate SDK callbacks, so a caller may receive
                // both onReward and onJump for one ad.
                adnlistener.onReward(adInfo);
            }

            @Override
            public void onVideoAdPlayError(WindMillError windMillError, String s) {
                Log.d(TAG, "------onVideoAdPlayError------" + windMillError.toString() + ":" + s);
                Log.e("onVideoAdPlayError", windMillError.toString());
            }

            @Override
            public void onVideoAdClosed(AdInfo adInfo) {
                Log.d(TAG, "------onVideoAdClosed------" + adInfo.getPlacementId());
                Log.e("onVideoAdClosed", "");
                adnlistener.onJump();
            }

            @Override
            public void onVideoAdClicked(AdInfo adInfo) {
                Log.d(TAG, "------onVideoAdClicked------" + adInfo.getPlacementId());
                Log.e("onVideoAdClicked", "");
            }
        });
        windRewardedVideoAd.loadAd();
    }


    /**
     * Nulling the field after destroy makes a later showRewardVideoAd return early, and the next
     * load builds a new ad.
     */
    public void onDestroy() {
        if (windRewardedVideoAd != null) {
            windRewardedVideoAd.destroy();
            windRewardedVideoAd = null;
        }
    }
}
