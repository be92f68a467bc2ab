/*
 * Holds the Tencent GDT app id and ad placement ids as string constants. getCodeSplashIdKp picks
 * between the two splash placements according to the app's distribution channel.
 */
package com.seltano.clock.ttad;

import obrora.ChannelInfo;

/**
 * 广点通广告id
 *
 */
public class GDTConstants {
    public static String TYPE = "gdt_Tencent";
    /**
     * 应用ID
     */
    public final static String APP_ID =  "YOUR_GDT_APP_ID";

    /**
     * 开屏广告，华为机型
     */
    public final static String CODE_SPLASH_ID_HUAWEI_KP = "2049900848661078";
    /**
     * 开屏广告
     */
    public final static String CODE_SPLASH_ID_KP = "5036683723446585";

    /**
     * 壁纸模式，激励视频广告
     */
    public final static String CODE_WALLPAPER_REWARD_ID = "9046567880282234";

    /**
     * 广告占位ID--信息流
     */
    public static final String CODE_FOCUS_BANNER_ID = "7068658297491314";

    /**
     * 口罩模式，广告占位ID--banner
     */
    public static final String CODE_MASK_BANNER_ID = "3066869852721977";

    public static final String CODE_BANNER_EXIT_APP = "8054252669467502";

    public static String getCodeSplashIdKp() {
        // The match is exact and case-sensitive on "huawei"; any other channel gets the general
        // splash id, and a null channel would throw NullPointerException on equals.
        return ChannelInfo.instance.getChannel().equals("huawei") ? CODE_SPLASH_ID_HUAWEI_KP : CODE_SPLASH_ID_KP;
    }
}
