/*
 * Two reminder settings, each a Boolean flag plus unvalidated hour and minute.
 */
package com.seltano.clock.bean.countdown

data class CountdownSettingsData(
    val currentDayRemind: Boolean,
    val currentRemindHour: Int,
    val currentRemindMinute: Int,
    val beforeDayRemind: Boolean,
    val beforeRemindHour: Int,
    val beforeRemindMinute: Int
)
