/*
 * Two small screen checks. Clicking the left view of the dial's title bar finishes DialActivity.
 * DemoActivity's first flip card shows the current minute, and its second card changes after a
 * second has passed.
 */
package com.seltano.clock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.seltano.clock.databinding.ActivityFocusBinding;

import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dial screen closes from its title bar; the demo screen's flip cards show the minute and turn each second. */
@RunWith(RobolectricTestRunner.class)
public class DialDemoTest {
    @Test
    public void theDialClosesFromItsTitleBar() {
        DialActivity dial = Robolectric.buildActivity(DialActivity.class).setup().get();
        dial.mBinding.titleBar.getLeftView().performClick();
        assertTrue(dial.isFinishing());
    }

    @Test
    public void theDemoCardsShowTheMinuteAndTurnEachSecond() throws InterruptedException {
        ActivityFocusBinding demo = Robolectric.buildActivity(DemoActivity.class).setup().get().mBinding;
        // Two digits with a leading zero in the US locale, e.g. minute 7 shows as "07".
        assertEquals(String.format(Locale.US, "%02d", Calendar.getInstance().get(Calendar.MINUTE)),
                demo.viewTime1.getmVisibleTextView().getText().toString());
        String second = demo.viewTime2.getmVisibleTextView().getText().toString();
        // The real sleep moves the wall clock to another second, and idleFor then runs the card's
        // one-second step.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(second, demo.viewTime2.getmVisibleTextView().getText().toString());
    }
}
