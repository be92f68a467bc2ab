/*
 * Starts the launcher activity as the system would and covers the consent dialog, the exit on
 * reject, and the path through the banner and splash ad to home. A test backend serves the banner.
 * run() moves looper time on in 100 ms steps and sleeps briefly so network threads can answer. The
 * consent and banner prefs are cleared before each test, so each one begins as a first start.
 */
package com.seltano.clock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltano.backend.BackendServer;
import com.seltano.clock.R;
import com.seltano.clock.run.AppRunner;

import java.time.Duration;

import obrora.PrefsStore;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: the manifest's launcher shows the consent dialog on a first start; reject exits, accept goes through the
 * banner (from the server stand-in) and the splash ad to the home screen, and a later start skips the consent.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    /**
     * One server is shared by every test in the class; its URL goes into the clock.api.base
     * property.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start();
        // The tests check only that the banner's saved JSON points at the server's files path, not
        // the banner bytes.
        server.setBanner(new byte[]{1, 2, 3});
        System.setProperty("clock.api.base", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared so later tests don't read this server's URL.
        System.clearProperty("clock.api.base");
        server.stop();
    }

    /** A first start: the app's preferences (kept by SPUtils across tests) hold no consent and no banner. */
    @Before
    public void firstStart() {
        PrefsStore.remove("load_agreement");
        PrefsStore.remove("welcome_banner_json");
    }

    @Test
    public void firstStartWaitsOnTheConsentDialog() {
        ActivityController<WelcomeActivity> welcome = launch();
        Dialog dialog = showingDialog();
        assertNotNull(dialog);
        TextView content = dialog.findViewById(R.id.tvContent);
        assertTrue(content.getText().toString().contains("《隐私政策》"));
        // Five seconds of looper time pass with the dialog open and nothing is started, so the
        // start waits on consent.
        run(5000);
        assertNull(shadowOf(welcome.get()).getNextStartedActivity());
        assertFalse(PrefsStore.getBoolean("load_agreement", false));
    }

    @Test
    public void rejectExits() {
        ActivityController<WelcomeActivity> welcome = launch();
        SecurityManager before = System.getSecurityManager();
        // ExitTrap turns System.exit into an Exit exception carrying the status, so the reject
        // button's exit can be caught and checked for 0. The previous security manager is restored
        // in finally whatever happens.
        System.setSecurityManager(new AppRunner.ExitTrap());
        try {
            showingDialog().findViewById(R.id.btn_cancel).performClick();
            fail("the app goes on");
        } catch (AppRunner.ExitTrap.Exit exit) {
            assertEquals(0, exit.status);
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(welcome.get().isFinishing());
        // The toast is posted to the main looper, so it exists only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_agreement_rejected),
                toast.getText().toString());
        assertFalse(PrefsStore.getBoolean("load_agreement", false));
    }

    @Test
    public void acceptGoesThroughBannerAndSplashAdToHome() {
        ActivityController<WelcomeActivity> welcome = launch();
        accept(welcome);
        ViewGroup splash = welcome.get().findViewById(R.id.splash_container);
        Intent next = null;
        boolean adShown = false;
        // Up to 60 steps of 100 ms, 6 s of looper time. adShown is ORed across steps because the
        // splash container may be emptied again before home starts.
        for (int i = 0; i < 60 && next == null; i++) {
            run(100);
            adShown |= splash.getChildCount() > 0;
            next = shadowOf(welcome.get()).getNextStartedActivity();
        }
        assertTrue(adShown);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.get().isFinishing());
        assertTrue(PrefsStore.getBoolean("load_agreement", false));
        // The banner JSON is saved asynchronously, so this waits up to 100 more steps (10 s) for
        // it.
        for (int i = 0; i < 100 && PrefsStore.getString("welcome_banner_json", "").isEmpty(); i++) run(100);
        assertTrue(PrefsStore.getString("welcome_banner_json", "").contains(server.baseUrl() + "/files/"));
    }

    @Test
    public void secondStartSkipsTheConsent() {
        ActivityController<WelcomeActivity> first = launch();
        accept(first);
        // The first activity is destroyed and ShadowDialog is reset, so the second launch doesn't
        // report the first launch's dialog as its latest.
        first.pause().stop().destroy();
        ShadowDialog.reset();

        ActivityController<WelcomeActivity> second = launch();
        assertNull(showingDialog());
        // With consent stored, the second start goes straight on, and after 6 s the home screen
        // has been started.
        run(6000);
        assertEquals(MainActivity.class.getName(), shadowOf(second.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Starts the activity of the manifest's MAIN/LAUNCHER filter, as the launcher does; its window has focus. */
    private static ActivityController<WelcomeActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The intent comes from the manifest's launcher filter through the package manager; the
        // assert ties it to WelcomeActivity.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class, intent).setup();
        // Focus is given only when no consent dialog shows; otherwise accept() gives it once the
        // dialog closes.
        if (showingDialog() == null) controller.windowFocusChanged(true);
        return controller;
    }

    private static void accept(ActivityController<WelcomeActivity> welcome) {
        Dialog dialog = showingDialog();
        // The sure button must close the dialog before focus goes back to the activity.
        dialog.findViewById(R.id.btn_sure).performClick();
        assertFalse(dialog.isShowing());
        welcome.windowFocusChanged(true);
    }

    private static Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog counts as none.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Lets the main looper run for that long, with time for the network to answer. */
    private static void run(long millis) {
        // Each step sleeps 10 ms of real time and moves the main looper 100 ms. So run(5000) is 50
        // steps, about 0.5 s real and 5 s looper time. A length that isn't a multiple of 100
        // rounds up: run(150) gives two steps.
        for (long t = 0; t < millis; t += 100) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
