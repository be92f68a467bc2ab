/*
 * Shared keys and integer codes: config and preference keys, repeat-type and sort codes, event
 * names, package names and app IDs, plus a nested group of MMKV storage keys. All fields are
 * static finals, read without creating an instance.
 */
package com.seltano.clock.base;

public final class ConstantsApp {
    private ConstantsApp() {
    }

    public static final String SCREEN_ORIENTATION_LANDSCAPE = "screen_orientation_landscape";
    public static final String WALLPAPER_URL = "wallpaper_url";
    public static final String WALLPAPER_TYPE = "wallpaper_type";

    public static final String CONFIG_SHOWAD = "showAd";
    public static final String CONFIG_SHOWREMOVEAD = "showRemoveAd";
    public static final String CONFIG_SHOWWALLPAPER = "showWallpaper";

    public static final String SUCCESS = "success";

    /**
     * Repeat-type codes form the contiguous range 0 to 3, so 0 is a valid value here, unlike the
     * sort codes below.
     */
    public static final int REPEAT_TYPE_NO_REPEAT = 0; // 无重复
    public static final int REPEAT_TYPE_PER_WEEK = 1; // 每周
    public static final int REPEAT_TYPE_PER_MONTH = 2; // 每月
    public static final int REPEAT_TYPE_PER_YEAR = 3; // 每年

    /**
     * Sort codes start at 1, so a sort value of 0 matches none of these three categories.
     */
    public static final int SORT_LIFE = 1; // 生活
    public static final int SORT_WORK = 2; // 工作
    public static final int SORT_MEMORY_DAY = 3; // 纪念日

    public static final String COUNTDOWN_LOGIN_GUIDE_DISMISS_UNTIL = "countdown_login_guide_dismiss_until";

    /**
     * SELECT_PHOTO shares the value 2 with REPEAT_TYPE_PER_MONTH and SORT_WORK, so each code only
     * has meaning within its own group.
     */
    public static final int SELECT_PHOTO = 2;

    /**
     * Each event value equals its field name, so event values stay distinct as long as the field
     * names do.
     */
    public static final String EVENT_ACCOUNT_CHANGED = "EVENT_ACCOUNT_CHANGED";

    public static final String EVENT_ADD_DAY_MATTER = "EVENT_ADD_DAY_MATTER";
    public static final String EVENT_MODIFY_DAY_MATTER = "EVENT_MODIFY_DAY_MATTER";
    public static final String EVENT_DELETE_DAY_MATTER = "EVENT_DELETE_DAY_MATTER";
    public static final String EVENT_SELECT_DISPLAY_SORT_LIST = "EVENT_SELECT_DISPLAY_SORT_LIST";
    public static final String EVENT_SYNC_DAY_MATTER = "EVENT_SYNC_DAY_MATTER";

    /**
     * The private constructor can still run here because the call is inside the class; no other
     * code can create a second instance.
     */
    public static final ConstantsApp INSTANCE = new ConstantsApp();

    public static final String APP_DAY_NEXT = "com.seltano.dida.daynext";
    public static final String APP_FOCUS_TODO_NEXT = "com.seltano.time.focustodo";
    public static final String APP_UPDATE_KEY = "YOUR_APP_UPDATE_KEY";
    public static final String APP_UPDATE_ID ="YOUR_APP_UPDATE_ID";

    public static final String QQ_APP_ID ="YOUR_QQ_APP_ID";

    /**
     * MMKV storage keys, kept in a nested class with its own private constructor and single
     * INSTANCE, mirroring the outer class.
     */
    public static final class MMKV {
        private MMKV() {
        }

        /**
         * Storage is keyed by these string values, not by field names: renaming a field is
         * harmless, but changing a value leaves data saved under the old key unread.
         */
        public static final String LANGUAGE_MODEL = "language_model";
        /**
         * TTS 缓存更新日期
         */
        public static final String TTS_UPDATE_TILE = "tts_update_time";
        /**
         * 离线语音下载失败列表
         */
        public static final String VOICE_DOWNLOAD_FAIL_LIST = "voice_download_fail_list";

        public static final String CHARGE_ACTION_ID = "charge_action_id";

        public static final MMKV INSTANCE = new MMKV();
    }

}
