/*
 * Stand-in for the umeng analytics SDK (com.umeng.analytics.MobclickAgent), which no registry here serves and which is
 * not rebuilt: accepts each page and event call and drops it.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
    }
}
