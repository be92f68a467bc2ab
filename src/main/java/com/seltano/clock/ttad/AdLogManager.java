/*
 * Sets up a single shared manager that starts the AppLog analytics SDK. init() first takes the
 * application context from AppContextProvider and then passes it, together with a fixed identifier
 * string and the channel from ChannelInfo, into AppLog. init() has to run before anything else
 * relies on mContext.
 */
package com.seltano.clock.ttad;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.seltano.clock.view.DialogHelper;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import obrora.ChannelInfo;
import obrora.AppContextProvider;

public class AdLogManager {

    private static AdLogManager instance = null;

    private TTAdNative mTTAdNative;   //穿山甲
    private String mBannerGDTCode;
    private TTNativeExpressAd mTTAd;
    private ViewGroup mAdView;

    public static DialogHelper.OnWatchAdListener onWatchAdListener;
    public static DialogHelper.OnWatchAdListener callbackListener;

    private RewardVideoAD rewardVideoAD;  //腾讯

    private Context mContext;
    private long startTime = 0;

    private boolean mHasShowDownloadActive = false;

    private String TAG = "adCenter";

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static AdLogManager getInstance() {
        if (instance == null) {
            instance = new AdLogManager();
        }
        return instance;
    }

    /**
     * Reads mContext, so it only works after init() has set it.
     */
    private void initLogSdk() {
        // initialize
        InitConfig config = new InitConfig("550843", ChannelInfo.getChannel());
        config.setUriConfig(0);
        // This is set on AppLog itself rather than on the InitConfig, and it runs before
        // AppLog.init.
        AppLog.setEncryptAndCompress(true);
        config.setAutoStart(true);
        AppLog.init(mContext, config);
    }

    public void init() {
        // mContext must be assigned before initLogSdk runs, because initLogSdk hands it straight
        // to AppLog.init.
        mContext = AppContextProvider.get();
        initLogSdk();
    }

}
