/*
 * Runs a small particle simulation on the view's message queue: one Runnable advances every spark
 * by a fixed 16 ms step and redraws, reposting itself while bursts are on or sparks remain.
 * startFireworks and triggerMidnightFireworks only turn on bursts or add sparks and then make sure
 * that loop runs, while stopFireworks drops the loop and every spark at once.
 */
package com.seltano.clock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Draws fireworks over the New Year clock: while started, a burst of sparks every 1.2 s at a random
 * spot in the upper part of the view; triggerMidnightFireworks() adds a volley of bursts at once.
 * Sparks fly out, fall under gravity and fade within about 1.5 s.
 */
public class FireworkView extends View {
    /**
     * Each frame advances by this fixed step, about 60 times a second, whatever time really
     * passed.
     */
    private static final long FRAME_MS = 16;
    private static final long SPARK_LIFE_MS = 1500;
    private static final long BURST_INTERVAL_MS = 1200;
    private static final int SPARKS_PER_BURST = 48;
    private static final int MIDNIGHT_BURSTS = 6;
    private static final int[] COLORS = {
            0xFFFF5252, 0xFFFFD740, 0xFF69F0AE, 0xFF40C4FF, 0xFFE040FB, 0xFFFFAB40, Color.WHITE};

    /**
     * Position in px, velocity in px per second, and age in ms since its burst.
     */
    private static final class Spark {
        float x, y, vx, vy;
        int color;
        long age;
    }

    private final List<Spark> mSparks = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random mRandom = new Random();
    private final float mDensity;
    private boolean mStarted;
    /**
     * True while a frame is posted or running, so tick() never starts a second loop.
     */
    private boolean mTicking;
    private long mSinceBurst;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            step(FRAME_MS);
            // Without regular bursts, as after a midnight volley alone, the loop ends once the
            // last spark has expired.
            if (mStarted || !mSparks.isEmpty()) {
                postDelayed(this, FRAME_MS);
            } else {
                mTicking = false;
            }
        }
    };

    public FireworkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
    }

    public void startFireworks() {
        mStarted = true;
        // Starting at the full interval makes the first step fire a burst at once instead of after
        // 1.2 s.
        mSinceBurst = BURST_INTERVAL_MS;
        tick();
    }

    /** Stops new bursts and clears the sky at once. */
    public void stopFireworks() {
        mStarted = false;
        mTicking = false;
        removeCallbacks(mFrame);
        mSparks.clear();
        invalidate();
    }

    /** A volley for the new day, shown whether or not the regular show runs. */
    public void triggerMidnightFireworks() {
        for (int i = 0; i < MIDNIGHT_BURSTS; i++) {
            burst();
        }
        tick();
    }

    private void tick() {
        if (!mTicking) {
            mTicking = true;
            post(mFrame);
        }
    }

    private void burst() {
        // Centres fall within 15–85 % of the width and 15–55 % of the height; e.g. on a 1000 ×
        // 2000 px view, x is 150–850 and y is 300–1100.
        float cx = getWidth() * (0.15f + 0.7f * mRandom.nextFloat());
        float cy = getHeight() * (0.15f + 0.4f * mRandom.nextFloat());
        int color = COLORS[mRandom.nextInt(COLORS.length)];
        for (int i = 0; i < SPARKS_PER_BURST; i++) {
            Spark spark = new Spark();
            double angle = 2 * Math.PI * i / SPARKS_PER_BURST;
            // Speed in dp per second, varied a little so the ring breaks up.
            float speed = mDensity * (90 + 60 * mRandom.nextFloat());
            spark.x = cx;
            spark.y = cy;
            spark.vx = (float) (Math.cos(angle) * speed);
            spark.vy = (float) (Math.sin(angle) * speed);
            spark.color = color;
            mSparks.add(spark);
        }
    }

    private void step(long dt) {
        if (mStarted) {
            mSinceBurst += dt;
            if (mSinceBurst >= BURST_INTERVAL_MS) {
                mSinceBurst = 0;
                burst();
            }
        }
        float seconds = dt / 1000f;
        // E.g. at density 3 gravity is 180 px/s², so one 16 ms frame adds about 2.9 px/s to vy;
        // positive y points down.
        float gravity = 60 * mDensity;
        for (Iterator<Spark> it = mSparks.iterator(); it.hasNext(); ) {
            Spark spark = it.next();
            spark.age += dt;
            // At 16 ms a frame, a spark is removed on its 94th step, at 1504 ms.
            if (spark.age >= SPARK_LIFE_MS) {
                it.remove();
                continue;
            }
            spark.x += spark.vx * seconds;
            spark.y += spark.vy * seconds;
            spark.vy += gravity * seconds;
        }
        invalidate();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        float radius = 2.2f * mDensity;
        for (Spark spark : mSparks) {
            mPaint.setColor(spark.color);
            // Alpha falls linearly with age, from 255 at birth to 127 at 750 ms; set after
            // setColor, it overrides the colour's own alpha.
            mPaint.setAlpha((int) (255 * (1 - (float) spark.age / SPARK_LIFE_MS)));
            canvas.drawCircle(spark.x, spark.y, radius, mPaint);
        }
    }
}
