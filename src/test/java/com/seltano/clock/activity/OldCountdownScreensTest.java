/*
 * Drives the older countdown list, add, details and share screens through their views, and checks
 * rows and texts against day counts worked out from today. row() lays a list out again each time
 * it is called, so rows added or removed since the last call are found. Activities a screen starts
 * are read back from the shadow that recorded them, then built with that intent, so one screen's
 * output becomes the next screen's input.
 */
package com.seltano.clock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltano.clock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/**
 * The older countdown screens that keep their days in prefs (count_down_list). The main looper isn't idled here: with a
 * BaseActivity up it doesn't come to rest under Robolectric (the insets listener reapplies the immersive mode at each
 * layout pass), so lists are laid out by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class OldCountdownScreensTest {

    /**
     * Lays the list out 1080 px wide and up to 20000 px tall so every row is bound;
     * findViewHolderForAdapterPosition only finds rows that have been laid out.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowName(RecyclerView list, int position) {
        View row = row(list, position);
        return ((TextView) row.findViewById(R.id.tv_name)).getText() + "|" + ((TextView) row.findViewById(R.id.tv_number)).getText();
    }

    /**
     * Counts days from today to the date. A positive count gives the name plus 还有 and the count;
     * zero or a past date gives 已经 and the count's absolute value. For example, 春游 nine days ahead
     * gives 春游还有|9, and a day twenty days back gives 已经|20.
     */
    private static String expected(String name, LocalDate date) {
        long days = ChronoUnit.DAYS.between(LocalDate.now(), date);
        return days > 0 ? name + "还有|" + days : name + "已经|" + -days;
    }

    @Test
    public void theListSeedsAddsDeletesAndOpensTheCard() {
        CountdownDayActivity home = Robolectric.buildActivity(CountdownDayActivity.class).setup().get();
        RecyclerView list = home.getMBinding().listview;
        // A fresh prefs list is seeded with five days.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(expected("国庆节", LocalDate.of(2027, 10, 1)), rowName(list, 1));
        // a seeded day's card shows the day's own date
        row(list, 1).findViewById(R.id.layout_card_view).performClick();
        // The card starts its screen through the application, so the intent is taken from the
        // application's shadow. Taking it removes it, so the next read sees only later starts.
        Intent seeded = shadowOf(home.getApplication()).getNextStartedActivity();
        CountdownDayShareActivity national = Robolectric.buildActivity(CountdownDayShareActivity.class, seeded).setup().get();
        assertTrue(national.getMBinding().tvEndDay.getText().toString().startsWith("2027年10月01日"));

        // the add screen: a name and a date from the picker, handed back as the screen's result
        CountdownDayAddActivity add = Robolectric.buildActivity(CountdownDayAddActivity.class).setup().get();
        LocalDate date = LocalDate.now().plusDays(9);
        // The padding spaces are missing from the row checked later, so the add screen trims the
        // name.
        add.getMBinding().etName.setText(" 春游 ");
        add.getMBinding().etDate.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, hence the minus one.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // the button's own handler would run on the main looper, which doesn't come to rest under Robolectric while
        // the host's insets listener reapplies the immersive mode: the click goes straight to the dialog
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        picker.dismiss();
        // The title bar's right view saves: it sets an OK result carrying the new day and finishes
        // the screen.
        add.getMBinding().titleBar.getRightView().performClick();
        assertTrue(add.isFinishing());
        Intent result = shadowOf(add).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The result is handed to the list screen by hand, as a return from the add screen would
        // deliver it.
        home.onActivityResult(0, Activity.RESULT_OK, result);
        assertEquals(6, list.getAdapter().getItemCount());
        // The new day is appended after the five seeded rows, at position 5.
        assertEquals("春游还有|9", rowName(list, 5));

        // the card opens the share screen with the row's name, date text and time
        row(list, 5).findViewById(R.id.layout_card_view).performClick();
        Intent card = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(CountdownDayShareActivity.class.getName(), card.getComponent().getClassName());
        CountdownDayShareActivity share = Robolectric.buildActivity(CountdownDayShareActivity.class, card).setup().get();
        assertEquals("春游还有", share.getMBinding().tvTitle.getText().toString());
        assertEquals("9", share.getMBinding().tvContent.getText().toString());

        // Deleting the first row takes the count back to five. The restart below shows the
        // shortened list was written back to prefs.
        row(list, 0).findViewById(R.id.btn_delete).performClick();
        assertEquals(5, list.getAdapter().getItemCount());

        // a new start reads the prefs list again, without seeding over it
        home = Robolectric.buildActivity(CountdownDayActivity.class).setup().get();
        list = home.getMBinding().listview;
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(expected("国庆节", LocalDate.of(2027, 10, 1)), rowName(list, 0));
    }

    @Test
    public void theDetailsScreenShowsTheDayAndSharesIt() {
        LocalDate past = LocalDate.now().minusDays(20);
        // The extras describe a day twenty days past: the date text with zero-padded month and
        // day, and a time twenty days of milliseconds before now (20 × 24 × 3600 × 1000 =
        // 1,728,000,000).
        Intent intent = new Intent()
                .putExtra("title", "开学")
                .putExtra("dateStr", String.format("%d年%02d月%02d日", past.getYear(), past.getMonthValue(), past.getDayOfMonth()))
                .putExtra("dateTime", System.currentTimeMillis() - 20L * 24 * 3600 * 1000);
        CountdownDayDetailsActivity details = Robolectric.buildActivity(CountdownDayDetailsActivity.class, intent).setup().get();
        // A past day takes the 已经 title and the number of days since.
        assertEquals("开学已经", details.getMBinding().tvTitle.getText().toString());
        assertEquals("20", details.getMBinding().tvDay.getText().toString());

        details.getMBinding().btShare.performClick();
        // Unlike the list card, the details screen starts the share screen through itself, so its
        // own shadow holds the intent.
        Intent share = shadowOf(details).getNextStartedActivity();
        assertNotNull(share);
        assertEquals(CountdownDayShareActivity.class.getName(), share.getComponent().getClassName());
        CountdownDayShareActivity card = Robolectric.buildActivity(CountdownDayShareActivity.class, share).setup().get();
        assertEquals("开学已经", card.getMBinding().tvTitle.getText().toString());
        assertEquals("20", card.getMBinding().tvContent.getText().toString());
        assertFalse(card.isFinishing());
    }
}
