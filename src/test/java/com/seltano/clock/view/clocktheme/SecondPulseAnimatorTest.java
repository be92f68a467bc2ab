/*
 * Checks SecondPulseAnimator in two ways: alphaAt as a pure function of time in milliseconds, and
 * the running animator, which passes each new alpha to its callback until cancel. Time is moved by
 * idling the main looper.
 */
package com.seltano.clock.view.clocktheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** NumberClockView7's colon takes its opacity from the pulse: full as a second begins, faint mid-second. */
@RunWith(RobolectricTestRunner.class)
public class SecondPulseAnimatorTest {

    @Test
    public void pulseFollowsTheSecondAndStopsOnCancel() {
        // A whole second (5000 ms) gives full opacity and mid-second (5500 ms) gives MIN_ALPHA;
        // 5250 above 5400 shows it fading toward mid-second.
        assertEquals(1.0, SecondPulseAnimator.alphaAt(5_000), 1e-9);
        assertEquals(SecondPulseAnimator.MIN_ALPHA, SecondPulseAnimator.alphaAt(5_500), 1e-9);
        assertTrue(SecondPulseAnimator.alphaAt(5_250) > SecondPulseAnimator.alphaAt(5_400));

        List<Double> values = new ArrayList<>();
        SecondPulseAnimator pulse = new SecondPulseAnimator(RuntimeEnvironment.getApplication(), value -> {
            // Records each alpha in the order it arrives.
            values.add(value);
            return null;
        });
        pulse.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // More than 20 values in one second means it updates every frame, not once a second.
        assertTrue(values.size() > 20);
        for (double value : values) {
            assertTrue(value >= SecondPulseAnimator.MIN_ALPHA && value <= 1.0);
        }
        pulse.cancel();
        // The count after cancel; another second of looper time must add nothing.
        int count = values.size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(count, values.size());
    }
}
