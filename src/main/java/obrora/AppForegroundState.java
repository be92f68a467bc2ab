/*
 * Each method forwards to the AppUtils call of the same meaning, with no caching, so every call
 * reads the value afresh. The private constructor prevents instances.
 */
package obrora;

import com.blankj.utilcode.util.AppUtils;

/**
 * The app's own state (foreground, version, name, package) from blankj's AppUtils.
 */
public final class AppForegroundState {
    private AppForegroundState() {
    }

    public static boolean isForeground() {
        return AppUtils.isAppForeground();
    }

    public static int versionCode() {
        // The version code as an int; HeaderProvider turns it into text for its map.
        return AppUtils.getAppVersionCode();
    }

    public static String appVersion() {
        return AppUtils.getAppVersionName();
    }

    public static String getAppName() {
        return AppUtils.getAppName();
    }

    public static String packageName() {
        return AppUtils.getAppPackageName();
    }

    public static void exitApp() {
        AppUtils.exitApp();
    }
}
