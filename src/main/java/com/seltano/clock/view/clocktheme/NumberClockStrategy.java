package com.seltano.clock.view.clocktheme;

import androidx.annotation.Keep;

/**
 *
 * 设置当前时间
 *
 */
@Keep
public interface NumberClockStrategy {
    /**
     * 设置当前时间
     *
     * @param sHour
     * @param sMinute
     */
    void setCurrentTime(String sHour, String sMinute);

    /**
     * Seconds and weekday, shown beside the time when show is true; views without room for them
     * keep this no-op.
     */
    default void setSupplementaryTime(String second, String week, boolean show) {
    }

}
