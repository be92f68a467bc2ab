/*
 * Holds event name strings as public static final constants, grouped loosely by screen or feature.
 * Callers see only the string values. Because the values are compile-time constants, Java inlines
 * them into every class that uses them, so changing a value takes effect only where the using code
 * is recompiled. Renaming a constant leaves the value other code receives unchanged.
 */
package com.seltano.clock.analysis;

public class EventConstants {
    /**
     * These six values share the "mask_click_" prefix. EVENT_WALLPAPER_MASK_CLICK further down
     * uses the same prefix even though its name does not.
     */
    public static final String MASK_CLICK_COUNTDOWN = "mask_click_countdown";
    public static final String MASK_CLICK_COUNTUP = "mask_click_countup";
    public static final String MASK_CLICK_FLOAT_CLOCK = "mask_click_float_clock";
    public static final String MASK_CLICK_FOCUS = "mask_click_focus";
    public static final String MASK_CLICK_INSPIRATIONAL = "mask_click_inspirational";
    public static final String MASK_CLICK_SETTING = "mask_click_setting";
    /**
     * Unlike most entries, these values repeat the constant name exactly in camelCase. Code
     * matching on values must use that casing.
     */
    public static final String clickRemoveAdFirst = "clickRemoveAdFirst";
    public static final String clickRemoveAdNormal = "clickRemoveAdNormal";
    public static final String clickRemoveAdSecond = "clickRemoveAdSecond";
    public static final String clickRemoveAdVip = "clickRemoveAdVip";
    /**
     * Values equal their names, as with the group above.
     */
    public static final String openDuPage = "openDuPage";
    public static final String openMaskPage = "openMaskPage";
    public static final String tvJoinQq = "tvJoinQq";
    public static final String tvOpenjd = "tvOpenjd";
    public static final String tvOpentb = "tvOpentb";
    /**
     * Values do not always follow the names mechanically. The FIRST and SECOND PLAY_SUCCESS values
     * join "firstplay" and "secondplay" without an underscore, and some REWARD values keep the
     * suffix in upper case. Match on the exact string.
     */
    public static final String AD_BANNER_SHOW = "ad_banner_show";
    public static final String AD_REMOVE_REWARD_VIDEO_CSJ_FIRST_FAIL = "ad_remove_reward_video_csj_first_fail";
    public static final String AD_REMOVE_REWARD_VIDEO_CSJ_FIRST_PLAY_SUCCESS = "ad_remove_reward_video_csj_firstplay_success";
    public static final String AD_REMOVE_REWARD_VIDEO_CSJ_FIRST_REWARD = "ad_remove_reward_video_csj_first_REWARD";
    public static final String AD_REMOVE_REWARD_VIDEO_CSJ_SECOND_FAIL = "ad_remove_reward_video_csj_second_fail";
    public static final String AD_REMOVE_REWARD_VIDEO_CSJ_SECOND_PLAY_SUCCESS = "ad_remove_reward_video_csj_secondplay_success";
    public static final String AD_REMOVE_REWARD_VIDEO_CSJ_SECOND_REWARD = "ad_remove_reward_video_csj_second_REWARD";
    public static final String AD_REMOVE_REWARD_VIDEO_CSJ_START = "ad_remove_reward_video_csj_start";
    public static final String AD_REWARD_VIDEO_CSJ_FAIL = "ad_reward_video_csj_fail";
    public static final String AD_REWARD_VIDEO_CSJ_PLAY_SUCCESS = "ad_reward_video_csj_play_success";
    public static final String AD_REWARD_VIDEO_CSJ_REWARD = "ad_reward_video_csj_REWARD";
    public static final String AD_REWARD_VIDEO_CSJ_START = "ad_reward_video_csj_start";
    public static final String AD_REWARD_VIDEO_QQ_FAIL = "ad_reward_video_qq_fail";
    public static final String AD_REWARD_VIDEO_QQ_REWARD = "ad_reward_video_qq_reward";
    public static final String AD_REWARD_VIDEO_QQ_START = "ad_reward_video_qq_start";
    /**
     * The value leaves out the "buy" part of the constant name.
     */
    public static final String EVENT_AD_DIALOG_BUY_PLUS = "event_ad_dialog_plus";
    public static final String EVENT_AD_DIALOG_WATCHAD = "event_ad_dialog_watchad";
    public static final String EVENT_EXIT_DIALOG_EXITBUTTON = "event_exit_dialog_exitbutton";
    public static final String EVENT_EXIT_DIALOG_NEXTBUTTON = "event_exit_dialog_nextbutton";
    public static final String EVENT_EXIT_DIALOG_SHARE = "event_exit_dialog_share";
    public static final String EVENT_SETTING_APP_FEEDBACK = "event_setting_app_feedback";
    public static final String EVENT_SHARETEXT_PAGE = "event_sharetext_page";
    /**
     * Holds the same string as EVENT_SHARETEXT_SHARE, so both constants yield one event name.
     */
    public static final String EVENT_SHARETEXT_THEME = "event_sharetext_share";
    public static final String EVENT_SHOW_AD_DIALOG = "event_show_ad_dialog";
    public static final String EVENT_SHOW_EXIT_DIALOG = "event_show_exit_dialog";
    public static final String EVENT_SHARETEXT_CHAGENEXT = "event_sharetext_chagenext";
    public static final String EVENT_SHARETEXT_SHARE = "event_sharetext_share";
    public static final String EVENT_WALLPAPER_MAIN_CLICK = "event_wallpaper_main_click";
    public static final String EVENT_WALLPAPER_SETTING_DAYSWITCH = "event_wallpaper_setting_dayswitch";
    public static final String EVENT_WALLPAPER_SETTING_DEFAULT = "event_wallpaper_setting_default";
    public static final String EVENT_WALLPAPER_SETTING_ICON = "event_wallpaper_setting_icon";
    public static final String EVENT_WALLPAPER_SETTING_USERUPLOAD = "event_wallpaper_setting_userupload";
    public static final String EVENT_WALLPAPER_TOCLOCK = "event_wallpaper_toclock";
    public static final String EVENT_SETTING_APP_JOINQQ = "event_setting_app_joinqq";
    public static final String EVENT_SETTING_APP_SHARE = "event_setting_app_share";
    public static final String EVENT_SETTING_APP_HAOPING = "event_setting_app_haoping";
    /**
     * The value is upper case, matching the constant name rather than the lower-case style of its
     * neighbours.
     */
    public static final String EVENT_CLOCKTHEME_CLICK = "EVENT_CLOCKTHEME_CLICK";
    public static final String EVENT_REMOVEAD_GUIDE_SHOW = "event_removead_guide_show";
    public static final String EVENT_REMOVEAD_GUIDE_CLICK_GOTOTASK = "event_removead_guide_click_gototask";
    public static final String EVENT_REMOVEAD_GUIDE_CLICK_GOTOVIDEO = "event_removead_guide_click_gotovideo";
    public static final String EVENT_WANT_SHARE_CONTENT = "event_want_share_content";
    public static final String EVENT_SHARE_CONTENT = "event_share_content";
    /**
     * The value names a different event than the constant, so any search for this event must use
     * the value, not the name.
     */
    public static final String EVENT_APP_TUIJIAN_CLICK = "EVENT_APP_GRADE_CLICK";
    public static final String EVENT_MASK_FREEBUTTON_CLICK = "event_mask_freebutton_click";
    public static final String EVENT_COUNTDOWN_CARD_CLICK = "event_countdown_card_click";
    public static final String EVENT_COUNTDOWN_CARD_ADD = "event_countdown_card_add";
    public static final String EVENT_COUNTDOWN_ADD = "event_countdown_add";
    public static final String EVENT_COUNTDOWN_CARD_SHARE = "event_countdown_card_share";
    public static final String EVENT_COUNTDOWN_CARD_DOWNLOAD = "event_countdown_card_download";
    /**
     * The value follows the "mask_click_" pattern of the first group, not the "event_" prefix of
     * the neighbouring wallpaper constants.
     */
    public static final String EVENT_WALLPAPER_MASK_CLICK = "mask_click_wallpaper";
    public static final String EVENT_WALLPAPER_DOWNLOAD = "event_wallpaper_download";

    // focus session lifecycle
    public static final String FOCUS_SESSION_START = "focus_session_start";
    /**
     * Values here, and in the two groups below, are the lower-case forms of their names.
     */
    public static final String FOCUS_SESSION_FINISH = "focus_session_finish";
    public static final String FOCUS_SESSION_MANUAL_END = "focus_session_manual_end";
    public static final String FOCUS_SESSION_PAUSE = "focus_session_pause";
    public static final String FOCUS_SESSION_RESUME = "focus_session_resume";

    // stats page interaction
    public static final String FOCUS_STATS_OPEN = "focus_stats_open";
    /**
     * Value equals the lower-cased constant name.
     */
    public static final String FOCUS_STATS_RANGE_CHANGE = "focus_stats_range_change";
    public static final String FOCUS_STATS_DATE_NAV = "focus_stats_date_nav";
    public static final String FOCUS_STATS_TREND_CHANGE = "focus_stats_trend_change";
    public static final String FOCUS_STATS_PAYWALL_CLICK = "focus_stats_paywall_click";

    // result card sharing
    public static final String FOCUS_RESULT_OPEN = "focus_result_open";
    /**
     * Value equals the lower-cased constant name.
     */
    public static final String FOCUS_RESULT_STATS_CLICK = "focus_result_stats_click";
    public static final String FOCUS_RESULT_SHARE_CLICK = "focus_result_share_click";
    public static final String FOCUS_RESULT_SHARE_CHANNEL = "focus_result_share_channel";
}
