/*
 * Page route constants: each path is HOST followed by a fixed suffix. Because every path shares
 * HOST, changing it moves all routes together, and each suffix must stay unique so routes stay
 * apart.
 */
package com.seltano.clock.base;

public final class RouterUri {

    private RouterUri() {
    }

    /**
     * SCHEME_URI is not joined to HOST or to any path in this class, so the paths below carry no
     * scheme.
     */
    public static final String SCHEME_URI = "arouter://app.example";
    /**
     * HOST and the paths built from it are compile-time constants, so Java inlines their values
     * into calling classes, which must be recompiled to see a change.
     */
    public static final String HOST = "/eoiiioe";

    /**
     * Each path is HOST plus a suffix; for example HOME resolves to HOST followed by /home.
     */
    public static final String HOME = HOST + "/home";
    public static final String USER_CENTER = HOST + "/user/center";
    public static final String EXCHANGE_COUPON = HOST + "/exchange/coupon";

    public static final String Settings = HOST + "/settings";
    public static final String Focus = HOST + "/focus";
    public static final String FocusManager = HOST + "/focus_manager";
    public static final String Dial = HOST + "/dial";
    public static final String FloatClock = HOST + "/floatclock";
    public static final String Mask = HOST + "/mask";
    public static final String LandScapeMask = HOST + "/land_scape_mask";
    public static final String DayDuText = HOST + "/day_du_text";
    public static final String Demo = HOST + "/demo";
    public static final String AboutUsActivity = HOST + "/about";
    public static final String ContactCustomerActivity = HOST + "/contact_customer";
    public static final String Wallpaper = HOST + "/wallpaper";
    public static final String SoundLab = HOST + "/sound_lab";
    public static final String Inspirational = HOST + "/inspirational";
    public static final String HourlyReminderSetting = HOST + "/hourly_reminder_setting";

    public static final String FOCUS_STATS = HOST + "/focus_stats";
    public static final String COUNTUP_PAGE = HOST + "/countup_page";
    public static final String COUNTUP_OLD_PAGE = HOST + "/countup_old_page";

    public static final String CLOCK_THEME_DETAIL = HOST + "/clock_theme_detail";

    public static final String TRANSPARENT_FOR_LOGIN = HOST + "/transparent";

    /**
     * A prefix match on HOST plus /countdown_day would catch four of these five routes, all but
     * CountdownNewDay.
     */
    public static final String CountdownDay = HOST + "/countdown_day";
    public static final String CountdownNewDay = HOST + "/countdown_new_day";
    public static final String CountdownDayAdd = HOST + "/countdown_day_add";
    public static final String CountdownDayDetails = HOST + "/countdown_day_details";
    public static final String CountdownDayShare = HOST + "/countdown_day_share";

    public static final String VIP_PURCHASE = HOST + "/vip/purchase";


    /**
     * The modifier order final static means the same in Java as static final.
     */
    public final static String PAGE_REMOVE_AD_REWARD = HOST + "/remove_ad_reward";



    /**
     * Like ConstantsApp.INSTANCE, this single instance is created through the private constructor
     * from inside the class.
     */
    public static final RouterUri INSTANCE = new RouterUri();


}
