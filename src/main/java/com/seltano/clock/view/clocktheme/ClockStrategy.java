/*
 * Callbacks shared by the content container and each clock-theme view, so the container can
 * forward them to whichever clock it hosts.
 */
package com.seltano.clock.view.clocktheme;

public interface ClockStrategy {
    void showSecond(boolean showSecond);

    void startClock();

    void syncTime();

    void refresh();

    void changeBackground(int bgColor, boolean areFlipLinesVisible);

    void onOrientationChange(boolean isPortrait);
}
