/*
 * Walks the countdown screens the way a user would, using Robolectric activity controllers, and
 * supplies the helpers that CountdownCloudTest imports. launch records each controller. next
 * checks which screen an activity started, stops the screen below and launches the new one. back
 * restarts a stopped screen, and close and forget destroy screens. Most helpers end by running the
 * main looper, so clicks and database work land before the next assertion. The maps are static, so
 * every test must end with forget; this class's @After and CountdownCloudTest's teardown both call
 * it.
 */
package com.seltano.clock.activity.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltano.clock.R;
import com.seltano.clock.activity.CountdownDayDetailShareActivity;
import com.seltano.clock.activity.CountdownDayNewActivity;
import com.seltano.clock.data.Event;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import obrora.ImmersiveHelper;

/** The countdown days as a user meets them: the list and grid of CountdownDayNewActivity and the edit screen. */
@RunWith(RobolectricTestRunner.class)
public class CountdownDaysTest {

    /** The controllers of the screens a test has started; a screen that another covers is stopped, as on a device. */
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();
    /**
     * Screens that next paused and stopped; back and close take them out, so each stopped screen
     * is restarted or destroyed without being stopped a second time.
     */
    private static final Set<Activity> stopped = new HashSet<>();

    @After
    public void tearDown() {
        forget();
    }

    /** The process ends: each screen still open is destroyed (its EventBus subscribers go with it). */
    static void forget() {
        // The keys are copied because close removes entries while the loop runs; screens that are
        // already destroyed are skipped.
        for (Activity activity : new ArrayList<>(controllers.keySet())) {
            if (!activity.isDestroyed()) close(activity);
        }
        controllers.clear();
        stopped.clear();
    }

    static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        // setup takes the screen through create, start, resume and visible, so the returned
        // activity is in front.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        return controller;
    }

    /** The screen above has closed: the one below comes to the front again. */
    static void back(Activity below) {
        // Only a screen that next stopped is restarted; a screen that was never covered is left as
        // it is, and idle runs its pending work.
        if (stopped.remove(below)) controllers.get(below).restart().resume();
        idle();
    }

    /** Ends a screen the test started: stopped first unless it is already. */
    static void close(Activity activity) {
        ActivityController<?> controller = controllers.remove(activity);
        // A screen that next already stopped goes straight to destroy, since stopping it again
        // would repeat the lifecycle step.
        if (!stopped.remove(activity)) controller.pause().stop();
        controller.destroy();
        idle();
    }

    static void idle() {
        // Runs every task queued on the main looper now, since Robolectric's paused looper does
        // not run them by itself.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A click, then the main looper runs: butterknife's listeners take the next click only after that. */
    static void tap(View view) {
        assertTrue(view.performClick());
        idle();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started screen is checked
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<?> below = controllers.get(from);
        // stopped.add is false when the screen is already stopped, so it is stopped only once; a
        // screen with no recorded controller is not touched.
        if (below != null && stopped.add(from)) {
            below.pause().stop();
            // On a device a stopped activity's window gets no insets. Robolectric sends them to every window, so the
            // immersive screen below and a screen above that keeps the bars would ask for them in turn without end.
            ImmersiveHelper.removeInsetsListener(from);
        }
        // The new screen is launched with the very intent that was started, so its extras reach
        // it.
        return launch(type, intent).get();
    }

    static DayNoticeListFragment listOf(CountdownDayNewActivity activity) {
        return (DayNoticeListFragment) activity.getSupportFragmentManager().findFragmentByTag(CountdownDayNewActivity.TAG_COUNTDOWN);
    }

    /** "title|days" of each row the list shows. */
    static List<String> rows(DayNoticeListFragment list) {
        RecyclerView view = list.recyclerView;
        // An exact width of 1080 and a height of up to 20000 give every row a child view, not only
        // the rows one screen would hold, because rows are read off the children.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            View row = view.getChildAt(i);
            // The title view holds the title with "还有" or "已经" appended, so a future event "考试"
            // with 59 days left reads "考试还有|59".
            rows.add(((TextView) row.findViewById(R.id.id_item_list_tv_title)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.id_item_list_tv_left_day)).getText());
        }
        return rows;
    }

    static View rowOf(DayNoticeListFragment list, String title) {
        // Lays the list out first so its child views exist.
        rows(list);
        for (int i = 0; i < list.recyclerView.getChildCount(); i++) {
            View row = list.recyclerView.getChildAt(i);
            // startsWith matches because the title view carries the suffix after the title.
            if (((TextView) row.findViewById(R.id.id_item_list_tv_title)).getText().toString().startsWith(title)) return row;
        }
        // Lists the rows shown, to make a missing title easy to see.
        throw new AssertionError("no row " + title + " in " + rows(list));
    }

    /** Picks the date in CountdownDatePickerDialog: month by month from the date shown, then the day, then confirm. */
    static void pickDate(View dateText, LocalDate date) {
        tap(dateText);
        Dialog dialog = ShadowDialog.getLatestDialog();
        LocalDate today = LocalDate.now();
        // Months are counted from the current month; for example, today in November and a date in
        // the following February give 1*12 + 2 - 11 = 3 clicks on next month, and a negative count
        // clicks previous month instead.
        int months = (date.getYear() - today.getYear()) * 12 + date.getMonthValue() - today.getMonthValue();
        View step = dialog.findViewById(months < 0 ? R.id.date_picker_previous_month : R.id.date_picker_next_month);
        for (int i = 0; i < Math.abs(months); i++) step.performClick();
        ViewGroup grid = dialog.findViewById(R.id.date_picker_day_grid);
        // Each day cell's content description is the full date in this form, so only the matching
        // cell is clicked; a cell without a description compares as empty.
        String day = String.format(Locale.CHINA, "%d年%d月%d日", date.getYear(), date.getMonthValue(), date.getDayOfMonth());
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (day.contentEquals(grid.getChildAt(i).getContentDescription() == null ? "" : grid.getChildAt(i).getContentDescription())) {
                grid.getChildAt(i).performClick();
            }
        }
        dialog.findViewById(R.id.date_picker_confirm).performClick();
        idle();
    }

    /**
     * Adds an event through the edit screen, pinning it by tapping the top switch before saving,
     * and returns that screen so the caller can check that it finished.
     */
    static EditDayNoticeActivity addEvent(CountdownDayNewActivity home, String title, LocalDate date, boolean top) {
        tap(listOf(home).mBtnAddEvent);
        EditDayNoticeActivity edit = next(home, EditDayNoticeActivity.class);
        edit.mEtEventTitle.setText(title);
        pickDate(edit.mTvDate, date);
        if (top) tap(edit.mTvIsTop);
        tap(edit.mBtnSave);
        return edit;
    }

    @Test
    @Config(qualifiers = "+w411dp-h891dp")
    public void addSeeInListAndGridEditDeleteAndFindAfterRestart() {
        // The 15th of two months ahead and the 1st of last month, so one date is always in the
        // future and one in the past, whatever today's day is.
        LocalDate future = LocalDate.now().plusMonths(2).withDayOfMonth(15);
        LocalDate past = LocalDate.now().minusMonths(1).withDayOfMonth(1);
        long left = ChronoUnit.DAYS.between(LocalDate.now(), future);
        long passed = ChronoUnit.DAYS.between(past, LocalDate.now());

        CountdownDayNewActivity home = launch(CountdownDayNewActivity.class, null).get();
        DayNoticeListFragment list = listOf(home);
        // The list may already hold starter events, so counts are measured relative to this one.
        int starters = list.recyclerView.getAdapter().getItemCount();
        // on a phone the list has room below the login guide
        assertTrue(list.recyclerView.getHeight() > 0);

        // A successful save finishes the edit screen.
        assertTrue(addEvent(home, "考试", future, true).isFinishing());
        assertTrue(addEvent(home, "入学", past, false).isFinishing());
        List<String> rows = rows(list);
        assertEquals(starters + 2, rows.size());
        assertTrue(rows.toString(), rows.contains("考试还有|" + left));
        assertTrue(rows.toString(), rows.contains("入学已经|" + passed));
        // the pinned event, saved last among the pinned, heads the list
        assertEquals("考试还有", list.mTvTitle.getText().toString());
        assertEquals(String.valueOf(left), list.mTvLeftDay.getText().toString());

        // The title bar's right view switches the list to a grid of two columns.
        tap(home.getMBinding().titleBar.getRightView());
        assertEquals(2, ((GridLayoutManager) list.recyclerView.getLayoutManager()).getSpanCount());
        assertTrue(rows(list).contains("入学已经|" + passed));
        assertTrue(rows(list).contains("考试还有|" + left));

        // edit: the row opens the event's card, whose title bar opens the edit screen
        tap(rowOf(list, "入学"));
        CountdownDayDetailShareActivity card = next(home, CountdownDayDetailShareActivity.class);
        tap(card.getMBinding().titleBar.getRightView());
        EditDayNoticeActivity edit = next(card, EditDayNoticeActivity.class);
        assertEquals("入学", edit.mEtEventTitle.getText().toString());
        edit.mEtEventTitle.setText("入学日");
        tap(edit.mBtnUpdate);
        // home is still stopped under the card, yet its list already shows the rename.
        assertTrue(rows(list).contains("入学日已经|" + passed));

        // delete the other one: the card it was opened from closes
        tap(rowOf(list, "考试"));
        card = next(home, CountdownDayDetailShareActivity.class);
        tap(card.getMBinding().titleBar.getRightView());
        // Deleting from the edit screen also finishes the card it was opened from.
        tap(next(card, EditDayNoticeActivity.class).mBtnDelete);
        assertTrue(card.isFinishing());
        assertFalse(rows(list).toString().contains("考试"));

        // a new start of the app reads them from the database again
        close(home);
        // LitePal is initialised again, as it would be in a new process.
        LitePal.initialize(RuntimeEnvironment.getApplication());
        list = listOf(launch(CountdownDayNewActivity.class, null).get());
        rows = rows(list);
        // The starters plus the renamed event; the deleted one is gone.
        assertEquals(starters + 1, rows.size());
        assertTrue(rows.toString(), rows.contains("入学日已经|" + passed));
        assertFalse(rows.toString().contains("考试"));
    }

    @Test
    public void anEmptyTitleIsRefused() {
        CountdownDayNewActivity home = launch(CountdownDayNewActivity.class, null).get();
        int events = LitePal.findAll(Event.class).size();
        tap(listOf(home).mBtnAddEvent);
        EditDayNoticeActivity edit = next(home, EditDayNoticeActivity.class);
        // A title of only spaces counts as empty.
        edit.mEtEventTitle.setText("  ");
        tap(edit.mBtnSave);
        // The edit screen stays open instead of saving.
        assertFalse(edit.isFinishing());
        // blankj's toast shows its text in a view of its own
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(edit.getString(R.string.string_hint_count_down_title), toast.getText().toString());
        // No row was added.
        assertEquals(events, LitePal.findAll(Event.class).size());
    }
}
