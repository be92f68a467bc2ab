/*
 * Reads the current time from Calendar on every onDraw and turns hour, minute and second into
 * angles measured clockwise from 12 o'clock. Hours and minutes carry their fractions so the hands
 * glide. Seconds move in whole steps. Each draw schedules the next one for the start of the
 * following second, so the view keeps redrawing itself. One Paint is reused for every shape, so
 * each block sets style, width and colour before drawing.
 */
package com.seltano.clock.view.clocktheme;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Calendar;

/**
 * Analog clock "orbit dial": twelve dots round the rim (the quarters larger), hour and minute
 * hands, and the second as a small planet travelling the orbit. Redraws itself each second.
 */
public final class ClockView1 extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp, used to scale dot sizes, stroke widths and hand widths.
     */
    private final float density = getResources().getDisplayMetrics().density;

    public ClockView1(@NonNull Context context) {
        super(context);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2F;
        float cy = getHeight() / 2F;
        // 42% of the smaller side leaves room around the orbit for the 7dp planet and the larger
        // dots.
        float radius = Math.min(getWidth(), getHeight()) * .42F;
        Calendar now = Calendar.getInstance();
        int second = now.get(Calendar.SECOND);
        float minute = now.get(Calendar.MINUTE) + second / 60F;
        // Calendar.HOUR runs 0..11. At 3:30:00 hour is 3.5, so the hand stands at 3.5 * 30 = 105
        // degrees.
        float hour = now.get(Calendar.HOUR) + minute / 60F;

        // The orbit.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density * 1.5F);
        paint.setColor(0x66FFFFFF);
        canvas.drawCircle(cx, cy, radius, paint);

        // Hour dots on the orbit; 12, 3, 6 and 9 are larger.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);
        for (int i = 0; i < 12; i++) {
            double angle = Math.toRadians(i * 30);
            float r = density * (i % 3 == 0 ? 5F : 2.5F);
            // x uses sin and y subtracts cos, so angle 0 points to 12 o'clock and angles grow
            // clockwise on screen, where y runs downward.
            canvas.drawCircle(cx + (float) Math.sin(angle) * radius, cy - (float) Math.cos(angle) * radius, r, paint);
        }

        drawHand(canvas, cx, cy, hour * 30, radius * .5F, density * 7F, 0xFFFFFFFF);
        // Six degrees a minute; 15.5 minutes puts the hand at 93 degrees.
        drawHand(canvas, cx, cy, minute * 6, radius * .78F, density * 4F, 0xFFDDE6FF);

        // The second planet, on the orbit.
        double angle = Math.toRadians(second * 6);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFB74D);
        canvas.drawCircle(cx + (float) Math.sin(angle) * radius, cy - (float) Math.cos(angle) * radius, density * 7F, paint);
        // Hub drawn in the planet's colour over the inner ends of both hands.
        canvas.drawCircle(cx, cy, density * 6F, paint);

        // Next draw at the start of the next second.
        postInvalidateDelayed(1000 - System.currentTimeMillis() % 1000);
    }

    private void drawHand(Canvas canvas, float cx, float cy, float degrees, float length, float width, int color) {
        double angle = Math.toRadians(degrees);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        canvas.drawLine(cx, cy, cx + (float) Math.sin(angle) * length, cy - (float) Math.cos(angle) * length, paint);
    }
}
