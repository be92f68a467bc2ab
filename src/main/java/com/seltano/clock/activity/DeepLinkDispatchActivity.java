package com.seltano.clock.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.LogUtils;
import com.seltano.clock.deeplink.DeepLinkNavigator;

/**
 * Handles deep-link launches.
 *
 * <p>Resolves the incoming URI to an ARouter path and caches it on
 * {@link DeepLinkNavigator}. If ARouter is already ready, navigates right away;
 * otherwise forwards to {@link WelcomeActivity} carrying the deep-link flag.
 */
public final class DeepLinkDispatchActivity extends AppCompatActivity {

    public static final String EXTRA_FROM_DEEPLINK = "extra_from_deeplink";
    private static final String TAG = "DeepLinkDispatch";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dispatch(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent keeps getIntent in step with the link currently being handled.
        setIntent(intent);
        dispatch(intent);
    }

    private void dispatch(Intent intent) {
        // With a null intent or no data, null is passed to resolvePath.
        Uri data = intent != null ? intent.getData() : null;
        LogUtils.i(TAG, "dispatch uri=" + data);

        String path = DeepLinkNavigator.INSTANCE.resolvePath(data);
        // The path is cached before the readiness check, so it is still available if
        // WelcomeActivity handles it later.
        DeepLinkNavigator.INSTANCE.setPendingPath(path);

        if (DeepLinkNavigator.INSTANCE.getArouterReady()) {
            DeepLinkNavigator.INSTANCE.navigateNow(this, path);
            // This screen has no UI and finishes after either branch.
            finish();
            return;
        }

        // ARouter not ready yet: start WelcomeActivity, the pending path stays cached.
        Intent welcome = new Intent(this, WelcomeActivity.class);
        welcome.putExtra(EXTRA_FROM_DEEPLINK, true);
        welcome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(welcome);
        finish();
    }
}
