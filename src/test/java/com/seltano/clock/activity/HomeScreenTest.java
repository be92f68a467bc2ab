/*
 * Starts MainActivity in Robolectric and checks it through its views and stores: the flip digits
 * read from FlipLayout's visible text, the settings switches written as JSON into PrefsStore,
 * events saved through Repository and sorts counted in LitePal, and the intents started by the
 * menu routes. Checks that depend on time let real time pass with runFor, which also moves the
 * main looper's clock, and they compare with the system clock allowing one second of lag. Tests
 * that change switches or expect a fresh tip pause and resume the screen so it reads its state
 * again.
 */
package com.seltano.clock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.seltano.clock.R;
import com.seltano.clock.bean.SettingItemBean;
import com.seltano.clock.data.Event;
import com.seltano.clock.data.Repository;
import com.seltano.clock.view.FlipLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import obrora.JsonUtils;
import obrora.PrefsStore;

import org.litepal.LitePal;

/**
 * The home clock screen as the app starts it: the time in the selected theme (the classic flip clock when none is
 * chosen), ticking with the clock; the settings' switches; the start-up work on the countdown store; the exit dialog;
 * the menu overlay.
 */
@RunWith(NewProcessRunner.class)
public class HomeScreenTest {

    private static void runFor(long millis) throws InterruptedException {
        // Real time and the looper's clock advance together in 50 ms steps, so both the wall clock
        // the screen reads and its delayed tasks move on; runFor(100) runs about two steps.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static String digits(MainActivity activity, int id) {
        // The visible text view of a FlipLayout holds the digits shown now.
        return ((FlipLayout) activity.findViewById(id)).getmVisibleTextView().getText().toString();
    }

    /** The text shows the time now or a second ago. */
    private static void assertShowsNow(String pattern, String text) {
        long now = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        String current = format.format(new Date(now));
        // The screen may have drawn just before the second turned: at 10:00:00.200 with pattern
        // ss, 59 is accepted as well as 00.
        String before = format.format(new Date(now - 1000));
        assertTrue(text + " is not " + current, text.equals(current) || text.equals(before));
    }

    /** As the settings screen stores the switches: the list MainActivity seeds, one state changed. */
    private static void setSwitch(int id, boolean on) {
        // MainActivity must have seeded the list first; the index picks a switch by its place in
        // that list, and get throws if it is missing.
        List<SettingItemBean> items = JsonUtils.fromJsonList(PrefsStore.getString("setting_item_list", ""), SettingItemBean.class);
        items.get(id).setSwitchState(on);
        PrefsStore.put("setting_item_list", JsonUtils.toJson(items));
    }

    @Test
    public void twentyFourHourAndWeekSecondSwitchesChangeTheClock() throws Exception {
        // A zone where it is 15 o'clock now, so that 24- and 12-hour times differ.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone zone = TimeZone.getDefault();
        // With UTC at 9, the offset is (15 - 9 + 24) % 24 = 6, and GMT+6 reads 15; adding 24 keeps
        // the offset from going negative when UTC is past 15.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+" + ((15 - utcHour + 24) % 24)));
        try {
            ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
            runFor(100);
            MainActivity activity = home.get();
            assertEquals("15", digits(activity, R.id.bit_flip_1));
            assertTrue(activity.findViewById(R.id.bit_flip_3).isShown());
            TextView week = activity.findViewById(R.id.tv_show_week);
            assertEquals(View.VISIBLE, week.getVisibility());
            assertEquals(new SimpleDateFormat("EEEE").format(new Date()), week.getText().toString());

            // With both switches off, the test expects 15 to become 03 and the seconds card and
            // weekday to go away.
            setSwitch(0, false);
            setSwitch(1, false);
            // Pausing and resuming is what makes the screen read the stored switches again.
            home.pause().resume();
            runFor(100);
            assertEquals("03", digits(activity, R.id.bit_flip_1));
            // the seconds digit goes with its card
            assertFalse(activity.findViewById(R.id.bit_flip_3).isShown());
            assertEquals(View.GONE, week.getVisibility());
        } finally {
            // The default zone is restored even when an assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void theStartSeedsTheSortsAndTheTipTellsOfAnEventDatedToday() throws Exception {
        Calendar today = Calendar.getInstance();
        Event event = new Event();
        event.setTitle("生日");
        event.setYear(today.get(Calendar.YEAR));
        // Calendar months start at 0, so adding one stores the month counting from 1.
        event.setMonth(today.get(Calendar.MONTH) + 1);
        event.setDay(today.get(Calendar.DAY_OF_MONTH));
        Repository.getIns().saveEvent(event);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Starting the screen seeds three sorts into the LitePal store.
        assertEquals(3, LitePal.findAll(Event.Sort.class).size());
        // The tip is read only after more than five seconds and a resume, when it must name the
        // event dated today.
        runFor(5200);
        home.pause().resume();
        assertEquals("生日就是今天", ((TextView) home.get().findViewById(R.id.tv_show_tip)).getText().toString());
    }

    @Test
    public void backShowsTheExitDialogAndItsNextButtonKeepsItOpen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getOnBackPressedDispatcher().onBackPressed();
        // The exit dialog is the latest one shown after back; its right button must neither close
        // it nor finish the screen.
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btn_right).performClick();
        assertTrue(exit.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void menuOverlayOpensFromTheClockAndATileStartsItsRoute() {
        // Both paths are mapped before the clock is tapped, so each tap resolves to a known class.
        Routes.add("/eoiiioe/mask", MaskActivity.class);
        Routes.add("/eoiiioe/countdown_new_day", Routes.Target.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.clockView).performClick();
        Intent menu = Routes.nextStarted();
        assertEquals(MaskActivity.class.getName(), menu.getComponent().getClassName());

        // The mask screen starts with the very intent the clock tap produced, as it would in the
        // app.
        MaskActivity mask = Robolectric.buildActivity(MaskActivity.class, menu).setup().get();
        mask.findViewById(R.id.mask_view_count_down).performClick();
        assertEquals(Routes.Target.class.getName(), Routes.nextStarted().getComponent().getClassName());
    }

    @Test
    public void showsTheTimeInTheSelectedThemeAndTicks() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        runFor(100);
        MainActivity activity = home.get();
        assertShowsNow("HH", digits(activity, R.id.bit_flip_1));
        assertShowsNow("mm", digits(activity, R.id.bit_flip_2));
        String second = digits(activity, R.id.bit_flip_3);
        assertShowsNow("ss", second);
        // 1.8 seconds of run time ensures that the seconds card has turned at least once.
        runFor(1800);
        assertNotEquals(second, digits(activity, R.id.bit_flip_3));
        assertShowsNow("ss", digits(activity, R.id.bit_flip_3));
    }
}
