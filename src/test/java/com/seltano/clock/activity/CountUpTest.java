/*
 * Opens the two count-up screens through FocusRoutes and drives them only by clicks. The new
 * screen starts, shows time after a short real wait, records two laps and resets everything. The
 * old screen steps its tip text through start, pause and reset.
 */
package com.seltano.clock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltano.clock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The count-up screens, opened by their routes: the stopwatch runs, takes laps, pauses and resets. */
@RunWith(RobolectricTestRunner.class)
public class CountUpTest {

    @Test
    @Config(qualifiers = "+w411dp-h891dp")
    public void countUpRunsRecordsTwoLapsAndResets() throws InterruptedException {
        // Routes are registered before open so the path resolves to the activity.
        FocusRoutes.register();
        CountUpNewActivity activity = FocusRoutes.open("/eoiiioe/countup_page", CountUpNewActivity.class);
        TextView start = activity.findViewById(R.id.TextView01);
        TextView time = activity.findViewById(R.id.Time_TextView01);
        RecyclerView laps = activity.findViewById(R.id.RecyclerView);
        // on a phone the laps have room below the timer
        assertTrue(laps.getHeight() > 0);

        start.performClick();
        assertEquals("暂停", start.getText().toString());
        // Real time passes before the looper is idled, so the shown time has moved off 00:00:00
        // when it is read.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals("00:00:00", time.getText().toString());
        // Each click adds one lap while the timer runs, so two clicks give two rows.
        activity.findViewById(R.id.TextView02).performClick();
        activity.findViewById(R.id.TextView02).performClick();
        assertEquals(2, laps.getAdapter().getItemCount());
        assertEquals("计时中", ((TextView) activity.findViewById(R.id.tv_countup_state)).getText().toString());

        // Reset empties the laps, zeroes the time and returns the button and state texts to their
        // starting values.
        activity.findViewById(R.id.TextView03).performClick();
        assertEquals(0, laps.getAdapter().getItemCount());
        assertEquals("00:00:00", time.getText().toString());
        assertEquals("开始", start.getText().toString());
        assertEquals("准备开始", ((TextView) activity.findViewById(R.id.tv_countup_state)).getText().toString());
    }

    @Test
    public void oldCountUpStartsPausesAndResets() {
        FocusRoutes.register();
        CountUpActivity activity = FocusRoutes.open("/eoiiioe/countup_old_page", CountUpActivity.class);
        TextView tip = activity.findViewById(R.id.tv_tip);
        // The same button both starts and pauses, so the second click below pauses.
        activity.findViewById(R.id.btn_start).performClick();
        assertEquals("计时中", tip.getText().toString());
        activity.findViewById(R.id.btn_start).performClick();
        assertEquals("已暂停", tip.getText().toString());
        activity.findViewById(R.id.btn_reset).performClick();
        assertEquals("点击开始计时", tip.getText().toString());
    }
}
