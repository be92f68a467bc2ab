/*
 * Draws 24 rounded bars whose heights come from a shared levels array, each level scaling a fixed
 * share of the view's height. setPlaying starts or stops a tick runnable that reposts itself.
 * While it runs, each tick advances a phase, recomputes every level from a sine wave offset per
 * bar, and invalidates so onDraw repaints. Stopping swaps in a fixed low pattern, and detaching
 * from the window removes any pending tick.
 */
package com.seltano.clock.soundlab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import kotlin.random.Random;

import obrora.DimensionUtils;

/**
 * Row of rounded bars that animate like a level meter while playing.
 */
public final class SoundLabBarsView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One level per bar, each a fraction of 78% of the view height; construction seeds them
     * randomly in 0.12 to 0.47.
     */
    private final float[] levels = new float[24];
    private float phase;
    private boolean playing;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            phase += 0.18f;
            for (int i = 0; i < levels.length; i++) {
                float wave = (float) Math.sin(phase + i * 0.45f);
                // Maps the sine's -1..1 range to 0.18..0.90; for example wave 0 gives 0.5 * 0.72 +
                // 0.18 = 0.54.
                float target = (wave + 1f) * 0.5f * 0.72f + 0.18f;
                levels[i] = DimensionUtils.clamp(target, 0.08f, 1f);
            }
            invalidate();
            // Reposts itself every 48 ms until playing turns false or the callback is removed.
            postDelayed(this, 48L);
        }
    };

    public SoundLabBarsView(Context context) {
        this(context, null);
    }

    public SoundLabBarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xCC9EC5FF);
        paint.setStyle(Paint.Style.FILL);

        for (int i = 0; i < levels.length; i++) {
            levels[i] = 0.12f + Random.Default.nextFloat() * 0.35f;
        }
    }

    public void setPlaying(boolean isPlaying) {
        // Returning on an unchanged state keeps a second tick chain from being posted.
        if (playing == isPlaying) {
            return;
        }
        playing = isPlaying;
        // Clears any queued tick first so at most one chain runs after a toggle.
        removeCallbacks(tick);
        if (isPlaying) {
            post(tick);
        } else {
            for (int i = 0; i < levels.length; i++) {
                // Idle heights step 0.14, 0.17, 0.20, 0.23, 0.26 and repeat every five bars.
                levels[i] = 0.14f + (i % 5) * 0.03f;
            }
            invalidate();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        // Gap and bar width both scale with view width; the bar is 0.9 of a gap.
        float gap = w / (levels.length * 1.65f);
        float barW = gap * 0.9f;
        float total = levels.length * (barW + gap) - gap;
        // Splits the difference between view width and row width equally on both sides.
        float left = (w - total) / 2f;
        // Bars share a baseline at 92% of the height and grow upward.
        float baseY = h * 0.92f;
        for (int i = 0; i < levels.length; i++) {
            float barH = (h * 0.78f) * levels[i];
            canvas.drawRoundRect(
                    left,
                    baseY - barH,
                    left + barW,
                    baseY,
                    4f,
                    4f,
                    paint
            );
            left += barW + gap;
        }
    }
}
