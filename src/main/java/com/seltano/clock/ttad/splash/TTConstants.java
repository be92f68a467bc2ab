/*
 * Gathers the ad network's ids: one app id and one code id per ad slot, which callers pick by
 * constant name, plus two mutable statics, TYPE and SDK_INIT, that other code reads and writes at
 * run time.
 */
package com.seltano.clock.ttad.splash;

/**
 * 穿山甲广告id
 */
public class TTConstants {
    /** The ad network's name in the analytics events. */
    public static String TYPE = "csj_Pangle";

    /** Set by AdCenterManager once TTAdSdk has started (false again when a start fails). */
    public static boolean SDK_INIT = false;

    /**
     * 应用ID
     */
    public final static String APP_ID = "YOUR_CSJ_APP_ID";

    /** 开屏广告 */
    public final static String ADN_SPALSH_AD = "YOUR_CSJ_SPLASH_CODE_ID";

    /** 插屏广告 */
    public final static String ADN_CHAPING_AD = "YOUR_CSJ_INTERSTITIAL_CODE_ID";

    /** 菜单页 banner */
    public final static String ADN_BANNER_MENU_AD = "YOUR_CSJ_MENU_BANNER_CODE_ID";

    /** 退出弹窗等 banner */
    public final static String ADN_BANNER_EXIT_AD = "YOUR_CSJ_EXIT_BANNER_CODE_ID";

    /** 50 高的 banner */
    public final static String ADN_BANNER_50_AD = "YOUR_CSJ_BANNER_50_CODE_ID";

    /** 激励视频，可提前关闭 */
    public final static String ADN_REWORD_CAN_CLOSE_AD = "YOUR_CSJ_REWARD_CAN_CLOSE_CODE_ID";

    /** 激励视频，不可提前关闭 */
    public final static String ADN_REWORD_NO_CLOSE_AD = "YOUR_CSJ_REWARD_NO_CLOSE_CODE_ID";

    /**
     * Returns APP_ID, for callers that take the id through a method.
     */
    public static String getAppID() {
        return APP_ID;
    }
}
