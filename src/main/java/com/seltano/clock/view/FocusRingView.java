/*
 * Draws a single translucent stroked circle, the largest that fits centred in the view, with a
 * stroke 8dp wide.
 */
package com.seltano.clock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The ring around the time of the normal (non-flip) focus timer: a round track, centred, within
 * the view's bounds.
 */
public class FocusRingView extends View {
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FocusRingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 8);
        mTrackPaint.setColor(0x55FFFFFF);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the path, so half its width is taken off the radius to keep it
        // inside. At 300px wide with density 2 the stroke is 16 and the radius (300 - 16) / 2 =
        // 142.
        float radius = (Math.min(getWidth(), getHeight()) - mTrackPaint.getStrokeWidth()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mTrackPaint);
    }
}
