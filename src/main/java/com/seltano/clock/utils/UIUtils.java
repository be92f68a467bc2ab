/*
 * Reads widths and heights straight from the given context's current display metrics, in raw
 * pixels with no unit conversion.
 */
package com.seltano.clock.utils;

import android.content.Context;

/**
 * Screen sizes in pixels, for the ad slots' accepted image size.
 */
public final class UIUtils {
    private UIUtils() {
    }

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
