/*
 * Builds FlipLayouts on a Host context that records each finished turn, sets a starting value with
 * flip, then steps with smoothFlip or turns to a given value with smoothFlipByFixed. shown() runs
 * a second of main-looper time so a turn's animation finishes before the visible card is read. The
 * host's list shows that only finished turns are reported, one per turn.
 */
package com.seltano.clock.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.os.Looper;

import com.seltano.clock.TimeTAG;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The flip clocks turn their cards one step a tick; the hosting screen hears each finished turn. */
@RunWith(RobolectricTestRunner.class)
public class FlipLayoutTest {

    /** A screen that implements FlipOverListener, as MainActivity and the New Year screens do. */
    private static final class Host extends ContextWrapper implements FlipLayout.FlipOverListener {
        /**
         * Layouts in the order their turns finished.
         */
        final List<FlipLayout> flipped = new ArrayList<>();

        Host() {
            // Wraps the application so it can serve as a view context.
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void onFLipOver(FlipLayout flipLayout) {
            flipped.add(flipLayout);
        }
    }

    private static String shown(FlipLayout layout) {
        // One second of looper time lets the turn finish before the card is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return layout.getmVisibleTextView().getText().toString();
    }

    @Test
    public void smoothFlipReachesTheNextDigitAndTellsTheHost() {
        Host host = new Host();
        FlipLayout seconds = new FlipLayout(host, null);
        // Sets 58 of 60 directly; the host's list shows this sends no report.
        seconds.flip(58, 60, TimeTAG.sec);
        seconds.smoothFlip(1, 60, TimeTAG.sec, false);
        assertEquals("59", shown(seconds));
        // From 59 with a range of 60 the step wraps to "00", still two digits.
        seconds.smoothFlip(1, 60, TimeTAG.sec, false);
        assertEquals("00", shown(seconds));
        // One report per smoothFlip and none for the initial flip.
        assertEquals(List.of(seconds, seconds), host.flipped);
        // true turns backward: "00" goes back to "59".
        seconds.smoothFlip(1, 60, TimeTAG.sec, true);
        assertEquals("59", shown(seconds));
    }

    @Test
    public void twelveHourClockRunsFromTwelveToOne() {
        FlipLayout hours = new FlipLayout(new Host(), null);
        // With a range of 12 the card shows 12 instead of 00, then wraps to "01".
        hours.flip(11, 12, TimeTAG.hour);
        hours.smoothFlip(1, 12, TimeTAG.hour, false);
        assertEquals("12", shown(hours));
        hours.smoothFlip(1, 12, TimeTAG.hour, false);
        assertEquals("01", shown(hours));
    }

    @Test
    public void focusCountdownTurnsToFixedValuesEvenWhenTicksOverlap() {
        Host host = new Host();
        FlipLayout seconds = new FlipLayout(host, null);
        seconds.flip(0, 59, TimeTAG.sec);
        // Turns to the given value rather than stepping by one.
        seconds.smoothFlipByFixed(59);
        // The next tick comes before the turn ends: the first turn is finished and reported.
        seconds.smoothFlipByFixed(58);
        assertEquals("58", shown(seconds));
        // Two reports: the overlapped first turn and the second.
        assertEquals(2, host.flipped.size());
    }
}
