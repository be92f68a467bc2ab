/*
 * Runs a CountupLittleClock with looper time: setmTimer starts or resumes it, stop pauses, clear
 * resets, and elapsedMillis reads the total; format turns milliseconds into the dial's text.
 */
package com.seltano.clock.view.countuptime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The count-up screen starts, pauses, resumes and resets its dials. */
@RunWith(RobolectricTestRunner.class)
public class CountupClockTest {

    @Test
    public void countsOnlyWhileRunningAndClearReturnsToZero() {
        CountupClock clock = new CountupLittleClock(RuntimeEnvironment.getApplication(), null);
        clock.setmTimer();
        // Each advance idles the main looper for that long, moving the clock the test reads.
        advance(1500);
        clock.stop();
        advance(1000);
        assertEquals(1500, clock.elapsedMillis());
        clock.setmTimer();
        // A second start while running does not count twice: 1500 + 500 = 2000.
        clock.setmTimer();
        advance(500);
        assertEquals(2000, clock.elapsedMillis());
        clock.clear();
        advance(700);
        // Clear also stops the clock, since 700 ms later it still reads zero.
        assertEquals(0, clock.elapsedMillis());
        // 62030 ms is 1 min, 2 s and 30 ms, shown in hundredths as "01:02.03"; from one hour on
        // the hours lead without padding.
        assertEquals("01:02.03", CountupClock.format(62_030));
        assertEquals("1:00:00.00", CountupClock.format(3_600_000));
    }

    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
