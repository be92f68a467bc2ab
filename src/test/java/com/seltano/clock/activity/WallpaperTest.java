package com.seltano.clock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.seltano.backend.BackendServer;
import com.seltano.clock.R;
import com.seltano.clock.utils.WallpaperUtils;

import java.util.function.BooleanSupplier;

import obrora.ApiClient;
import obrora.PrefsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The wallpaper screen lists the server's wallpapers; "default" drops the wallpaper set.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start();
        server.addWallpaper("", new byte[]{1, 2, 3});
        server.addWallpaper("", new byte[]{4, 5, 6});
        System.setProperty(ApiClient.API_BASE_PROPERTY, server.baseUrl());
        ApiClient.getInstance().initService();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(ApiClient.API_BASE_PROPERTY);
    }

    @Test
    public void theServersWallpapersAreListedAndDefaultDropsTheOneSet() {
        WallpaperActivity screen = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        PrefsStore.INSTANCE.putString("wallpaper_url", "http://example/wallpaper.jpg");
        screen.findViewById(R.id.fabDefault).performClick();
        assertEquals("", WallpaperUtils.getActiveWallpaperUrl());
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
