/*
 * Base frame-layout view for clock themes: it keeps the ClockTheme it was built with and gives
 * every ClockStrategy callback, plus the two tablet hooks, an empty body, so a subclass overrides
 * only what it needs. All constructors funnel into the four-argument form, which passes attrs and
 * style to FrameLayout and stores the theme.
 */
package com.seltano.clock.view.clocktheme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seltano.clock.bean.ClockTheme;

public class BaseClockView extends FrameLayout implements ClockStrategy {
    /**
     * Theme this view was created for; may be null when a constructor without a theme is used.
     */
    private ClockTheme mClockTheme;

    public BaseClockView(@NonNull Context context) {
        this(context, null);
    }

    public BaseClockView(@NonNull Context context, ClockTheme clockTheme) {
        this(context, clockTheme, null);
    }

    public BaseClockView(@NonNull Context context, ClockTheme clockTheme, @Nullable AttributeSet attrs) {
        this(context, clockTheme, attrs, 0);
    }

    public BaseClockView(@NonNull Context context, ClockTheme clockTheme, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mClockTheme = clockTheme;
    }

    /**
     * ClockContentView.createClock reads this to skip rebuilding when theme and type are
     * unchanged.
     */
    public final ClockTheme getMClockTheme() {
        return mClockTheme;
    }

    public final void setMClockTheme(ClockTheme mClockTheme) {
        this.mClockTheme = mClockTheme;
    }

    @Override
    public void showSecond(boolean showSecondTag) {

    }

    @Override
    public void startClock() {

    }

    @Override
    public void syncTime() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void changeBackground(int color, boolean isTransparent) {

    }

    @Override
    public void onOrientationChange(boolean isPortrait) {

    }

    public void adaptForTablet() {
    }

    public void adaptForTablet(float ratio) {
    }
}
