package com.seltano.clock.view.clocktheme;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Calendar;

/**
 * Analog clock "mono ring": a ring whose arc fills with the seconds of the minute, twelve ticks
 * inside it, and plain hour and minute hands. Redraws itself each second.
 */
public final class ClockView2 extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private final float density = getResources().getDisplayMetrics().density;

    public ClockView2(@NonNull Context context) {
        super(context);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2F;
        float cy = getHeight() / 2F;
        float radius = Math.min(getWidth(), getHeight()) * .42F;
        Calendar now = Calendar.getInstance();
        int second = now.get(Calendar.SECOND);
        float minute = now.get(Calendar.MINUTE) + second / 60F;
        float hour = now.get(Calendar.HOUR) + minute / 60F;

        // The ring and its seconds arc, from 12 o'clock clockwise.
        ring.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStrokeWidth(density * 6F);
        paint.setColor(0x33FFFFFF);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(0xFFFFFFFF);
        // Canvas arc angle 0 is 3 o'clock, so -90 starts at 12. At second 15 the sweep is 90
        // degrees; at second 0 it is 0 and no arc is drawn.
        canvas.drawArc(ring, -90F, second * 6F, false, paint);

        // Hour ticks just inside the ring.
        paint.setStrokeWidth(density * 2F);
        for (int i = 0; i < 12; i++) {
            double angle = Math.toRadians(i * 30);
            float sin = (float) Math.sin(angle);
            float cos = (float) Math.cos(angle);
            // Ticks end 12dp inside the ring's centre line. Quarter ticks (i = 0, 3, 6, 9) run
            // 14dp inward and the others 7dp.
            float outer = radius - density * 12F;
            float inner = outer - density * (i % 3 == 0 ? 14F : 7F);
            canvas.drawLine(cx + sin * inner, cy - cos * inner, cx + sin * outer, cy - cos * outer, paint);
        }

        // Hour at 30 degrees an hour including the minute fraction, so 6:30 points at 195 degrees.
        drawHand(canvas, cx, cy, hour * 30, radius * .48F, density * 6F);
        drawHand(canvas, cx, cy, minute * 6, radius * .72F, density * 3.5F);

        // Next draw at the start of the next second.
        postInvalidateDelayed(1000 - System.currentTimeMillis() % 1000);
    }

    /**
     * Only the width is set, so the hand takes the style and the white colour left on the shared
     * Paint.
     */
    private void drawHand(Canvas canvas, float cx, float cy, float degrees, float length, float width) {
        double angle = Math.toRadians(degrees);
        paint.setStrokeWidth(width);
        canvas.drawLine(cx, cy, cx + (float) Math.sin(angle) * length, cy - (float) Math.cos(angle) * length, paint);
    }
}
