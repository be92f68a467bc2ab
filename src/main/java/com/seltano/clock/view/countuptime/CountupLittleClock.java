/*
 * Passes a one-hour turn to the CountupClock dial, so 15 minutes moves the hand a quarter turn and
 * the figures 5..60 read as minutes.
 */
package com.seltano.clock.view.countuptime;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The small minutes dial of the stopwatch: driven like CountupClock, one turn an hour.
 */
public final class CountupLittleClock extends CountupClock {

    public CountupLittleClock(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 3_600_000L);
    }
}
