/*
 * Runs the wallpaper screens against a test backend serving two one-colour JPEGs. One path goes
 * from the list to the image screen, the home background and the saved file; the other sets a
 * picked content URI. Server answers and image downloads arrive on their own threads, so waitFor
 * idles and sleeps until a condition holds. Plain idle() is used where the work stays on the main
 * looper.
 */
package com.seltano.clock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.seltano.backend.BackendServer;
import com.seltano.clock.R;
import com.seltano.clock.adapter.WallpaperAdapter;
import com.seltano.clock.ttad.AdCenterManager;
import com.seltano.clock.utils.WallpaperUtils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import obrora.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The wallpaper screen lists the server's wallpapers; one tapped and set (after the reward video) is the home clock's
 * background, saved it is written to the app's picture folder; "default" drops it again. A picture of one's own,
 * uploaded and set, is the wallpaper too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the gallery insert decodes the image written
public class WallpaperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        // Two wallpapers, each an 8×8 JPEG of one colour; the list check below waits for exactly
        // these two.
        server = BackendServer.start();
        server.addWallpaper("", jpeg(0xFF3F51B5));
        server.addWallpaper("", jpeg(0xFF009688));
        // The API client is rebuilt against this server's URL before any screen makes a request.
        System.setProperty(ApiClient.API_BASE_PROPERTY, server.baseUrl());
        ApiClient.getInstance().initService();
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so the property doesn't reach later tests in the same JVM.
        System.clearProperty(ApiClient.API_BASE_PROPERTY);
    }

    @Test
    public void aListedWallpaperSetIsTheHomeBackgroundSavedItIsWrittenAndDefaultDropsIt() throws Exception {
        // Home is set up first so it can be resumed later and show the background. It is paused
        // and stopped as the wallpaper screen covers it.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        AdCenterManager.getInstance().init(); // as the start does
        idle();
        home.pause().stop();
        WallpaperActivity screen = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.listview);
        WallpaperAdapter adapter = (WallpaperAdapter) list.getAdapter();
        // The list fills when the server's answer arrives on another thread.
        waitFor(() -> adapter.getItemCount() == 2);
        String second = adapter.getData().get(1).getImg();

        // A 1080 × 1920 layout binds the rows, so the second row has a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_wallpaper).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), open.getComponent().getClassName());
        ImageActivity image = Robolectric.buildActivity(ImageActivity.class, open).setup().get();
        // Idling lets main-looper work posted by the set button run before the active URL is
        // checked.
        image.findViewById(R.id.btn_setting_wallpaper).performClick();
        idle();
        assertEquals(second, WallpaperUtils.getActiveWallpaperUrl());
        // Resuming home makes it read the active wallpaper and show its background view.
        home.restart().resume();
        idle();
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.bg).getVisibility());

        // the first download asks for storage: the user agrees to the tip and allows it, and the picture is saved
        Field bitmap = ImageActivity.class.getDeclaredField("bitmap");
        bitmap.setAccessible(true);
        waitFor(() -> get(bitmap, image) != null);
        image.findViewById(R.id.btn_download).performClick();
        // Permissions are granted before the tip's confirm button is clicked, so the request made
        // after the tip is allowed.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        File folder = new File(app.getFilesDir(), "clock_weather");
        // The saved picture lands under files/clock_weather, and the wait holds until exactly one
        // file is there.
        waitFor(() -> folder.exists() && folder.listFiles().length == 1);

        screen.findViewById(R.id.fabDefault).performClick();
        assertEquals("", WallpaperUtils.getActiveWallpaperUrl());
    }

    @Test
    public void aPictureOfOnesOwnUploadedAndSetIsTheActiveWallpaper() {
        // As in the first test, home is set up and the ad centre initialised before the wallpaper
        // screen opens.
        Robolectric.buildActivity(MainActivity.class).setup();
        AdCenterManager.getInstance().init();
        idle();
        WallpaperActivity screen = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        screen.findViewById(R.id.fabUpload).performClick();
        // The upload button asks for content with a request for a result; receiveResult answers it
        // with the picked URI.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri own = Uri.parse("content://media/external/images/media/7");
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(own));

        // The picked picture opens in the detail screen, whose set button makes its URI the active
        // wallpaper.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), detail.getComponent().getClassName());
        ImageDetailActivity image = Robolectric.buildActivity(ImageDetailActivity.class, detail).setup().get();
        image.findViewById(R.id.btn_setting_wallpaper).performClick();
        idle();
        assertEquals(own.toString(), WallpaperUtils.getActiveWallpaperUrl());
    }

    /**
     * Fills an 8×8 RGB image with the colour and encodes it as JPEG bytes; TYPE_INT_RGB ignores
     * the alpha byte.
     */
    private static byte[] jpeg(int color) throws IOException {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) image.setRGB(x, y, color);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /**
     * Wraps the checked IllegalAccessException in an AssertionError so the read can sit inside a
     * BooleanSupplier lambda.
     */
    private static Object get(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The server and the image download answer on their own threads. */
    private static void waitFor(BooleanSupplier condition) {
        // Allows ten seconds of wall time, about 200 rounds at 50 ms each. Each round idles the
        // main looper so posted results run, then sleeps so the other threads can progress.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
