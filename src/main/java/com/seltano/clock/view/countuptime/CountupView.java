/*
 * Draws the inherited dial, then writes the elapsed time, formatted by CountupClock.format(), in
 * the lower part of the face.
 */
package com.seltano.clock.view.countuptime;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The old count-up screen's stopwatch: the CountupClock dial with the elapsed time written in it,
 * as that screen has no time text of its own. Driven by setmTimer(), stop() and clear().
 */
public final class CountupView extends CountupClock {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CountupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(0xFF212121);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        // Drawn after the dial so the text is above the face; it reads the same elapsedMillis() as
        // the hand, so both agree on every frame.
        super.onDraw(canvas);
        // Text size is 10% of the smaller side, and the baseline is 70% down the view.
        textPaint.setTextSize(Math.min(getWidth(), getHeight()) * .1F);
        canvas.drawText(format(elapsedMillis()), getWidth() / 2F, getHeight() * .7F, textPaint);
    }
}
