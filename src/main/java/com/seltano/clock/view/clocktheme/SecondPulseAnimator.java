/*
 * Posts a Runnable on the main looper about every 33ms while running. Each run computes an opacity
 * from the wall-clock millisecond and passes it to the callback. The value is not advanced from
 * frame to frame, so the pulse stays tied to second boundaries even if frames are late. start()
 * and cancel() switch the running flag and add or remove the posted frame.
 */
package com.seltano.clock.view.clocktheme;

import android.content.Context;
import android.os.Handler;

import kotlin.jvm.functions.Function1;

/**
 * Pulses once a second, in step with the wall clock: each frame hands onValue an opacity that is
 * full (1.0) as a second begins and eases down to MIN_ALPHA by the middle of it, then back up.
 */
public final class SecondPulseAnimator {
    /**
     * Package-visible so others in the package can read the lowest opacity of the pulse.
     */
    static final double MIN_ALPHA = .28;
    private static final long FRAME_MS = 33;

    private final Handler handler;
    private final Function1<? super Double, ?> onValue;
    private boolean running;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            // Checked first so a frame already dequeued when cancel() runs neither calls back nor
            // posts another.
            if (!running) return;
            onValue.invoke(alphaAt(System.currentTimeMillis()));
            handler.postDelayed(this, FRAME_MS);
        }
    };

    public SecondPulseAnimator(Context context, Function1<? super Double, ?> onValue) {
        // The main looper makes onValue run on the UI thread even if start() is called from
        // elsewhere.
        this.handler = new Handler(context.getMainLooper());
        this.onValue = onValue;
    }

    static double alphaAt(long timeMillis) {
        double phase = (timeMillis % 1000) / 1000.0;
        // A raised cosine from 1.0 down to MIN_ALPHA and back. Phase 0 gives 1.0, phase 0.5 gives
        // 0.28, and phase 0.25 gives 0.28 + 0.72 * 0.5 = 0.64.
        return MIN_ALPHA + (1 - MIN_ALPHA) * (1 + Math.cos(2 * Math.PI * phase)) / 2;
    }

    public void start() {
        // A second start() posts no second frame chain, which would double the callback rate.
        if (running) return;
        running = true;
        handler.post(frame);
    }

    public void cancel() {
        running = false;
        handler.removeCallbacks(frame);
    }
}
