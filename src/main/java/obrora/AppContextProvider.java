/*
 * Both methods return the same value from Utils.getApp. The class keeps no state and its private
 * constructor prevents instances.
 */
package obrora;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The application context for code that has none at hand; blankj's Utils holds it once the app has started.
 */
public final class AppContextProvider {
    private AppContextProvider() {
    }

    public static Context get() {
        return Utils.getApp();
    }

    public static Context getContext() {
        return Utils.getApp();
    }
}
