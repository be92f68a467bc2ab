/*
 * The cast holds only while the app's generated Glide module supplies GlideRequests; any other
 * manager would fail with ClassCastException.
 */
package obrora;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.brivolia.support.common.glide.GlideRequests;

/**
 * Glide.with for the app: its RequestManagers are GlideRequests (the app's GeneratedAppGlideModuleImpl makes them).
 */
public final class GlideWith {
    private GlideWith() {
    }

    public static GlideRequests get(Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
