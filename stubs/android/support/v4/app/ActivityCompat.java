// Stand-in for com.android.support:support-compat (android.support.v4.app.ActivityCompat), which no registry here
// serves: arouter-api 1.5.2 starts its activity routes through it, and a Gradle build's Jetifier would point those
// calls at androidx.core.app.ActivityCompat. This does the same by handing them on.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Final with a private constructor here, whereas the support library's ActivityCompat can be
 * subclassed through its protected constructor.
 */
public final class ActivityCompat {
    private ActivityCompat() {
    }

    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.content.ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
