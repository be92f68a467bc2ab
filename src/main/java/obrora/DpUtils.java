/*
 * The two flags are read once, when the class loads, and never change. Both conversions hand on to
 * OAuthIntentUtils.dpToPx.
 */
package obrora;

import android.content.Context;
import android.os.Build;

/**
 * dp to px, and the SDK flags of the circle dialog's views: setBackground exists from API 16; from API 21 the
 * dialog's body sits in a rounded CardView, so its parts keep flat colours instead of rounded drawables.
 */
public final class DpUtils {
    public static final boolean hasNewBackgroundApi = Build.VERSION.SDK_INT >= 16;
    public static final boolean solidColorOnly = Build.VERSION.SDK_INT >= 21;

    private DpUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return OAuthIntentUtils.dpToPx(context, dp);
    }

    public static int toPixels(Context context, int dp) {
        // The same conversion under another name.
        return dpToPx(context, dp);
    }
}
