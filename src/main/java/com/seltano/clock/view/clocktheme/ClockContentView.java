/*
 * Container that hosts one clock-theme view at a time, built by ClockThemeHelper, and forwards
 * ClockStrategy calls to it. createClock replaces the hosted view only when theme or type differ,
 * then starts it. For preview themes it keeps the view invisible until after its first layout,
 * when a CreateClockRunnable posted for the next animation frame shows it. showSecond and
 * changeBackground have empty bodies here.
 */
package com.seltano.clock.view.clocktheme;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.seltano.clock.bean.ClockTheme;
import com.seltano.clock.databinding.ViewClockContentBinding;

import java.util.Objects;

public final class ClockContentView extends FrameLayout implements ClockStrategy {
    /**
     * Package-private so CreateClockRunnable can check that a view is still the current one; null
     * when no clock is hosted.
     */
    BaseClockView currentClock;
    private ViewClockContentBinding mBinding;

    public ClockContentView(Context context) {
        this(context, null, 0);
    }

    public ClockContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClockContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding = ViewClockContentBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Forwards only on screens at least 1920x1080 pixels.
     */
    public final void adaptForTablet() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int mScreenWidth = dm.widthPixels;
        int mScreenHeight = dm.heightPixels;
        if (mScreenWidth < 1920 || mScreenHeight < 1080) {
            return;
        }
        if (currentClock != null) {
            currentClock.adaptForTablet();
        }
    }

    public final void createClock(ClockTheme clockTheme) {
        ClockTheme currentTheme = currentClock != null ? currentClock.getMClockTheme() : null;
        // Equal theme and type, with nulls counting as equal, means there is nothing to do; for
        // example, a null theme while nothing is hosted returns here.
        if (Objects.equals(currentTheme != null ? currentTheme.getTheme() : null, clockTheme != null ? clockTheme.getTheme() : null) && Objects.equals(currentTheme != null ? currentTheme.getType() : null, clockTheme != null ? clockTheme.getType() : null)) {
            return;
        }
        if (currentClock != null) {
            // The old view is removed before the new one is built, so if the helper returns null
            // the container stays empty.
            mBinding.getRoot().removeView(currentClock);
            currentClock = null;
        }
        Context context = getContext();
        BaseClockView clockView = ClockThemeHelper.INSTANCE.createClockThemeView(context, clockTheme);
        if (clockView != null) {
            // A preview clock starts invisible so it is not shown before its first layout.
            final boolean delayShow = clockTheme != null && clockTheme.isPreview();
            currentClock = clockView;
            if (delayShow) {
                clockView.setVisibility(INVISIBLE);
            }
            mBinding.getRoot().addView(clockView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            startClock();
            if (delayShow) {
                // If a layout is still pending, a one-shot listener removes itself on the next
                // layout and posts the reveal for the following frame; otherwise the reveal is
                // posted right away.
                if (!clockView.isLaidOut() || clockView.isLayoutRequested()) {
                    clockView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            v.removeOnLayoutChangeListener(this);
                            v.postOnAnimation(new CreateClockRunnable(ClockContentView.this, v));
                        }
                    });
                } else {
                    clockView.postOnAnimation(new CreateClockRunnable(this, clockView));
                }
            }
        }
    }

    @Override
    public void onOrientationChange(boolean isPortrait) {
        if (currentClock != null) {
            currentClock.onOrientationChange(isPortrait);
        }
    }

    @Override
    public void refresh() {
        if (currentClock != null) {
            currentClock.refresh();
        }
    }

    @Override
    public void showSecond(boolean showSecondTag) {

    }

    @Override
    public void startClock() {
        if (currentClock != null) {
            currentClock.startClock();
        }
    }

    @Override
    public void syncTime() {
        if (currentClock != null) {
            currentClock.syncTime();
        }
    }

    @Override
    public void changeBackground(int color, boolean isMetarial) {

    }
}
