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

}
