package com.seltano.clock.api.mvp.view;

import com.seltano.clock.data.Config;

/**
 * The current and before reminders each have their own switch and time setters. Times come as
 * strings, and returnRemindConfig passes the whole Config.
 */
public interface ISettingView {
    /**
     * 返回提醒配置
     *
     * @param data
     */
    void returnRemindConfig(Config data);

    /**
     * 设置当前时间报时开关
     *
     * @param hourlyAnnounce
     */
    void setCurrentRemindSwitch(boolean hourlyAnnounce);

    /**
     * 设置当前时间报时时间
     *
     * @param hourlyAnnounceTime
     */
    void setCurrentRemindTime(String hourlyAnnounceTime);

    /**
     * 设置提前时间报时开关
     *
     * @param b
     */
    void setBeforeRemindSwitch(boolean b);

    /**
     * 设置提前时间报时时间
     *
     * @param hourlyAnnounceBeforeTime
     */
    void setBeforeRemindTime(String hourlyAnnounceBeforeTime);
}
