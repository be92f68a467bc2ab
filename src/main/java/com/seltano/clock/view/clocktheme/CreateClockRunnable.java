/*
 * Deferred step that makes a preview clock visible after layout. It acts only if the container
 * still hosts that same view and the view is still attached, so a clock that was replaced or
 * removed in the meantime stays hidden.
 */
package com.seltano.clock.view.clocktheme;

import android.view.View;

final class CreateClockRunnable implements Runnable {
    final ClockContentView contentView;
    final View laidOutClock;

    CreateClockRunnable(ClockContentView contentView, View laidOutClock) {
        this.contentView = contentView;
        this.laidOutClock = laidOutClock;
    }

    @Override
    public final void run() {
        if (contentView.currentClock == laidOutClock && ((BaseClockView) laidOutClock).isAttachedToWindow()) {
            ((BaseClockView) laidOutClock).setVisibility(View.VISIBLE);
        }
    }
}
