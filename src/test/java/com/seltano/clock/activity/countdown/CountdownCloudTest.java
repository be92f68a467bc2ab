/*
 * Runs the countdown screens against a BackendServer that is started for each test. Its base URL
 * reaches ApiClient through a system property before the client's service is built. One test puts
 * a square item on the server and follows it through the square tab's detail dialog, the edit
 * screen and back to the main list. The other test logs in, adds an event with a picked cover, and
 * waits for the upload and the sync. It then wipes the local database and settings and logs in
 * again to watch the event come back. The navigation helpers and the record of open screens come
 * from CountdownDaysTest, whose forget runs before the server stops.
 */
package com.seltano.clock.activity.countdown;

import static com.seltano.clock.activity.countdown.CountdownDaysTest.back;
import static com.seltano.clock.activity.countdown.CountdownDaysTest.idle;
import static com.seltano.clock.activity.countdown.CountdownDaysTest.launch;
import static com.seltano.clock.activity.countdown.CountdownDaysTest.listOf;
import static com.seltano.clock.activity.countdown.CountdownDaysTest.next;
import static com.seltano.clock.activity.countdown.CountdownDaysTest.pickDate;
import static com.seltano.clock.activity.countdown.CountdownDaysTest.rows;
import static com.seltano.clock.activity.countdown.CountdownDaysTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.seltano.backend.BackendServer;
import com.seltano.clock.MyApplication;
import com.seltano.clock.R;
import com.seltano.clock.activity.CountdownDayNewActivity;
import com.seltano.clock.bean.LoginInfo;
import com.seltano.clock.data.Event;
import com.seltano.clock.utils.AccountUtil;
import com.seltano.clock.vm.LoginViewModel;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.function.BooleanSupplier;

import obrora.ApiClient;
import obrora.PrefsStore;

/** The countdown days with the server stand-in: the square's presets and a logged-in user's cloud sync. */
@RunWith(RobolectricTestRunner.class)
public class CountdownCloudTest {
    /**
     * Started fresh in startServer and stopped in stopServer, so square items and synced events
     * never carry over between tests.
     */
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start();
        // The property must be set before initService, because that call builds the client from
        // the base URL; calling it again for each test points it at this test's server.
        System.setProperty(ApiClient.API_BASE_PROPERTY, server.baseUrl());
        ApiClient.getInstance().initService();
    }

    @After
    public void stopServer() {
        // Open screens are destroyed while the server is still up; the property is cleared
        // afterwards so later tests do not inherit this server's URL.
        CountdownDaysTest.forget();
        server.stop();
        System.clearProperty(ApiClient.API_BASE_PROPERTY);
    }

    /**
     * Polls the condition every 20 ms and runs the main looper between polls, so results posted
     * from other threads reach the screens; it fails with the description once 20 000 ms of
     * SystemClock.uptimeMillis have passed.
     */
    private static void await(String what, BooleanSupplier done) {
        long end = SystemClock.uptimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, SystemClock.uptimeMillis() < end);
            try {
                // The sleep lets background work such as the HTTP calls make progress between
                // checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** As LoginViewModel logs in on WeChat's answer: the server's login, then the user's info. */
    private static String logIn(String code) {
        LoginViewModel login = MyApplication.instance.getViewModel(LoginViewModel.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        login.wxLogin(resp);
        // wxLogin answers asynchronously, and getUserInfo needs the LoginInfo that the login
        // stores, so each step waits for the one before it.
        await("login", () -> LoginInfo.Companion.getLoginInfo() != null);
        login.getUserInfo(LoginInfo.Companion.getLoginInfo());
        await("user info", () -> AccountUtil.INSTANCE.getUserInfo() != null);
        // The user id keys the sync state in PrefsStore and is compared after the second login.
        return AccountUtil.INSTANCE.getUserInfo().getId();
    }

    @Test
    public void aSquareItemPresetsANewEvent() {
        // Twelve days out, so the row expected at the end reads "期末考试还有|12".
        LocalDate date = LocalDate.now().plusDays(12);
        // The square holds only this one item, which the count of 1 awaited below relies on.
        server.addSquareItem("期末考试", date.toString(), "考试日历", "", null);
        CountdownDayNewActivity home = launch(CountdownDayNewActivity.class, null).get();
        home.getMBinding().topTabs.getTabAt(CountdownDayNewActivity.TAB_SQUARE).select();
        idle();
        RecyclerView square = home.findViewById(R.id.list);
        // The square loads from the server asynchronously; a count of 1 means this item has
        // arrived.
        await("the square", () -> square.getAdapter().getItemCount() == 1);
        // RecyclerView makes no child views until it is measured and laid out; the 1080×1920 frame
        // gives row 0 a view to click.
        square.measure(0, 0);
        square.layout(0, 0, 1080, 1920);
        // No idling from the detail dialog until the next screen covers the list: Robolectric gives the bars to the last
        // window that asks, and the immersive list would ask for them again at every layout pass without end.
        assertTrue(square.getChildAt(0).performClick());
        // The dialog's add button starts the edit screen, and next checks that it was started from
        // home.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.add).performClick());
        EditDayNoticeActivity edit = next(home, EditDayNoticeActivity.class);
        assertEquals("期末考试", edit.mEtEventTitle.getText().toString());
        tap(edit.mBtnSave);
        // Saving finishes the edit screen, so home is restarted as the screen in front.
        back(home);
        // Tab 0 shows the countdown list, where the new event appears with its title, "还有" and 12
        // days.
        home.getMBinding().topTabs.getTabAt(0).select();
        idle();
        assertTrue(rows(listOf(home)).contains("期末考试还有|12"));
    }

    @Test
    public void aLoggedInUsersEventsReachTheServerAndComeBackOnAFreshInstall() throws Exception {
        // Logging in first makes the event added below belong to this user, so it is synced.
        String user = logIn("wx-countdown-user");
        CountdownDayNewActivity home = launch(CountdownDayNewActivity.class, null).get();
        // Forty days ahead; the expected day count is worked out again from this same date after
        // the reinstall.
        LocalDate date = LocalDate.now().plusDays(40);
        tap(listOf(home).mBtnAddEvent);
        EditDayNoticeActivity edit = next(home, EditDayNoticeActivity.class);
        edit.mEtEventTitle.setText("毕业典礼");
        pickDate(edit.mTvDate, date);

        // a picture from the phone as the cover: kept on the device until the sync uploads it
        File picture = new File(edit.getCacheDir(), "picked.jpg");
        // A 64×48 bitmap filled blue is written as a JPEG at quality 90 into the cache dir, so
        // Uri.fromFile can point at a real image.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        tap(edit.mIvCover);
        // Tapping the cover opens a choice dialog; item 0 leads to the ACTION_GET_CONTENT pick
        // checked below.
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        choice.getListView().performItemClick(null, 0, 0);
        idle();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Robolectric delivers the file's Uri back to the edit screen as the picked result.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        File kept = new File(edit.getFilesDir(), "countdown_backgrounds");
        // The picture is copied into files/countdown_backgrounds; list() is null while that
        // directory does not exist, and one file there means the copy is done.
        await("the cover kept", () -> kept.list() != null && kept.list().length == 1);
        // Moves the clock 200 ms and runs whatever is due, so work posted after the copy is
        // handled before saving.
        SystemClock.sleep(200);
        idle();
        tap(edit.mBtnSave);

        // The row is found by title and then followed by id, because the sync rewrites coverImage
        // on that same row.
        Event saved = LitePal.findAll(Event.class).stream().filter(e -> e.getTitle().equals("毕业典礼")).findFirst().get();
        // Done only when the cover has become a URL on this server (the upload) and the user's
        // sync state in PrefsStore holds that URL (the sync).
        await("the upload and the sync", () -> {
            Event event = LitePal.find(Event.class, saved.getId());
            String cover = event.getCoverImage();
            return cover != null && cover.startsWith(server.baseUrl())
                    && PrefsStore.getString("countdown_sync_state_" + user, "").contains(cover);
        });
        String cover = LitePal.find(Event.class, saved.getId()).getCoverImage();

        // Every screen is destroyed, as when the process ends.
        CountdownDaysTest.forget();
        // a fresh install: a new process (no account in memory), the app's database and settings gone
        AccountUtil.INSTANCE.clear();
        LitePal.initialize(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().deleteDatabase("clock.db");
        SPUtils.getInstance().clear(true);
        // Zero local events proves that anything shown later came from the server.
        assertEquals(0, LitePal.findAll(Event.class).size());

        // Logging in with the same code must give the same account, checked by id.
        assertEquals(user, logIn("wx-countdown-user"));
        CountdownDayNewActivity again = launch(CountdownDayNewActivity.class, null).get();
        long left = ChronoUnit.DAYS.between(LocalDate.now(), date);
        // The list fills from the server asynchronously; the expected row shows the days left to
        // the same date.
        await("the events from the server", () -> rows(listOf(again)).contains("毕业典礼还有|" + left));
        Event back = LitePal.findAll(Event.class).stream().filter(e -> e.getTitle().equals("毕业典礼")).findFirst().orElse(null);
        assertNotNull(back);
        // The restored row carries the server cover URL recorded before the wipe.
        assertEquals(cover, back.getCoverImage());
    }
}
