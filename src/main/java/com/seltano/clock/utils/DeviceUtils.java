/*
 * Classifies a device as a tablet when its physical screen diagonal reaches 6.5 inches.
 */
package com.seltano.clock.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import obrora.ArgChecks;

public final class DeviceUtils {
    public static final DeviceUtils INSTANCE = new DeviceUtils();

    private DeviceUtils() {}

    public static boolean isTablet(Resources resources) {
        ArgChecks.checkNotNullParameter(resources, "resources");
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float width = metrics.widthPixels / metrics.xdpi;
        float height = metrics.heightPixels / metrics.ydpi;
        // Pixels divided by dpi give inches per side, so sizeDp holds inches. For example,
        // 1080x2400 at 400 dpi gives 2.7 and 6.0, a diagonal of about 6.58, which counts as a
        // tablet.
        double sizeDp = Math.sqrt((width * width) + (height * height));
        return sizeDp >= 6.5d;
    }
}
