/*
 * Keeps the count as time banked from earlier runs plus the current run measured from
 * SystemClock.elapsedRealtime(). The count is unaffected by wall-clock changes and counts device
 * sleep. A daemon Timer only asks for redraws every 40ms while running, and onDraw reads
 * elapsedMillis() each time, so the hand's position never depends on how many ticks arrived.
 * turnMillis sets how long one turn of the hand takes. Subclasses reuse the dial with a different
 * turn or extra drawing.
 */
package com.seltano.clock.view.countuptime;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Analog stopwatch dial. setmTimer() starts (or resumes) the count, stop() pauses it, clear() stops
 * it and returns to zero. The hand makes one turn a minute; the twelve figures read 5..60.
 */
public class CountupClock extends View {
    private static final long FRAME_MS = 40;

    /**
     * Length of one full turn of the hand: 60,000 for the public constructor.
     */
    private final long turnMillis;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    /** Redraws the dial while the count runs. */
    private Timer mTimer;
    /** Time counted before the current run. */
    private long elapsedBefore;
    /** SystemClock.elapsedRealtime() when the current run began; -1 while stopped. */
    private long startedAt = -1;

    public CountupClock(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 60_000L);
    }

    /**
     * Package-private so subclasses in this package can choose the turn length.
     */
    CountupClock(@NonNull Context context, @Nullable AttributeSet attrs, long turnMillis) {
        super(context, attrs);
        this.turnMillis = turnMillis;
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setmTimer() {
        // Starting while already running is ignored, so only one Timer and one run start exist at
        // a time.
        if (startedAt >= 0) return;
        startedAt = SystemClock.elapsedRealtime();
        // The Timer runs on its own daemon thread, hence postInvalidate rather than invalidate; a
        // daemon thread does not keep the process alive.
        mTimer = new Timer("countup-dial", true);
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                postInvalidate();
            }
        }, 0, FRAME_MS);
    }

    public void stop() {
        if (startedAt < 0) return;
        // Banks the finished run before startedAt is reset, so the next setmTimer() continues from
        // here.
        elapsedBefore += SystemClock.elapsedRealtime() - startedAt;
        startedAt = -1;
        mTimer.cancel();
        mTimer = null;
        invalidate();
    }

    public void clear() {
        // stop() does nothing when already stopped; either way the banked time is then dropped and
        // the hand returns to 12.
        stop();
        elapsedBefore = 0;
        invalidate();
    }

    long elapsedMillis() {
        // While running, the current run is added on top of the banked time; while stopped, only
        // the banked time counts.
        return elapsedBefore + (startedAt < 0 ? 0 : SystemClock.elapsedRealtime() - startedAt);
    }

    /**
     * 3,723,450 ms gives hours 1, minutes 2, seconds 3 and hundredths 45, so "1:02:03.45". Under
     * an hour the hours part is left off, as in "02:03.45".
     */
    static String format(long millis) {
        long hours = millis / 3_600_000;
        String rest = String.format(Locale.US, "%02d:%02d.%02d",
                millis / 60_000 % 60, millis / 1000 % 60, millis / 10 % 100);
        return hours > 0 ? hours + ":" + rest : rest;
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2F;
        float cy = getHeight() / 2F;
        // Inset 2dp so the face stays inside the view.
        float radius = Math.min(getWidth(), getHeight()) / 2F - density * 2F;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFF7F7F7);
        canvas.drawCircle(cx, cy, radius, paint);

        // Sixty ticks, every fifth longer with its figure inside.
        paint.setColor(0xFF424242);
        paint.setTextSize(radius * .14F);
        for (int i = 0; i < 60; i++) {
            double angle = Math.toRadians(i * 6);
            float sin = (float) Math.sin(angle);
            float cos = (float) Math.cos(angle);
            float outer = radius * .95F;
            float inner = radius * (i % 5 == 0 ? .85F : .9F);
            paint.setStrokeWidth(density * (i % 5 == 0 ? 2F : 1F));
            canvas.drawLine(cx + sin * inner, cy - cos * inner, cx + sin * outer, cy - cos * outer, paint);
            if (i % 5 == 0) {
                float at = radius * .72F;
                // Figures go every fifth tick, and the top reads 60 instead of 0, so they run
                // 5..60.
                String figure = String.valueOf(i == 0 ? 60 : i);
                // ascent is negative, so subtracting half of ascent + descent centres the figure
                // on its point rather than sitting it on its baseline.
                canvas.drawText(figure, cx + sin * at, cy - cos * at - (paint.ascent() + paint.descent()) / 2F, paint);
            }
        }

        // Only the remainder within one turn sets the angle: 75,000 ms on a 60,000 turn leaves
        // 15,000, a quarter turn, so the hand points at 15.
        double angle = 2 * Math.PI * (elapsedMillis() % turnMillis) / turnMillis;
        paint.setColor(0xFFFF5722);
        paint.setStrokeWidth(density * 2.5F);
        float length = radius * .9F;
        // The hand starts 15% of the radius behind the centre, opposite its tip, and the same
        // colour fills the hub.
        canvas.drawLine(cx - (float) Math.sin(angle) * radius * .15F, cy + (float) Math.cos(angle) * radius * .15F,
                cx + (float) Math.sin(angle) * length, cy - (float) Math.cos(angle) * length, paint);
        canvas.drawCircle(cx, cy, density * 4F, paint);
    }
}
