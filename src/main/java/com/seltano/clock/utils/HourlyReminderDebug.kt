/*
 * Debug helpers for the hourly chime. printAlarmStatus logs the current time and the next whole
 * hour, but it reads no alarms. triggerHourlyReminder builds a spoken-style Chinese time sentence
 * for the current hour and starts HourlyReminderService with it in the "text" extra. Both methods
 * catch and log any exception instead of throwing.
 */
package com.seltano.clock.utils

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.util.Log

object HourlyReminderDebug {
    private const val TAG = "HourlyReminderDebug"
    
    /**
     * 调试方法：打印当前的报时闹钟状态
     */
    fun printAlarmStatus(context: Context) {
        try {
            // The service is fetched and logged only. Nothing is queried from it.
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            Log.d(TAG, "AlarmManager service acquired")
            
            // 检查当前时间
            val currentTime = java.util.Calendar.getInstance()
            Log.d(TAG, "Current time: ${currentTime.time}")
            
            // 计算下一个报时闹钟时间
            val nextHourlyTime = java.util.Calendar.getInstance()
            nextHourlyTime.timeInMillis = System.currentTimeMillis()
            // Truncates to the hour. 14:23:10 becomes 14:00:00, which is not after now, so an hour
            // is added to give 15:00:00. Exactly 14:00:00.000 also moves to 15:00.
            nextHourlyTime.set(java.util.Calendar.MINUTE, 0)
            nextHourlyTime.set(java.util.Calendar.SECOND, 0)
            nextHourlyTime.set(java.util.Calendar.MILLISECOND, 0)
            
            // 确保报时时间在当前时间之后
            if (nextHourlyTime.timeInMillis <= System.currentTimeMillis()) {
                nextHourlyTime.add(java.util.Calendar.HOUR_OF_DAY, 1)
            }
            
            Log.d(TAG, "Next hourly time: ${nextHourlyTime.time}")
            
        } catch (e: Exception) {
            Log.e(TAG, "Error printing alarm status", e)
        }
    }
    
    /**
     * 调试方法：手动触发一次报时闹钟
     */
    fun triggerHourlyReminder(context: Context) {
        try {
            Log.d(TAG, "Manually triggering hourly reminder via service")

            val text = getHourlyTimeText()

            val intent = Intent(context, com.seltano.clock.service.HourlyReminderService::class.java)
            intent.putExtra("text", text)
            // startService can throw IllegalStateException when the app may not start a background
            // service. The catch below logs it.
            context.startService(intent)
            
        } catch (e: Exception) {
            Log.e(TAG, "Error triggering hourly reminder", e)
        }
    }

    private fun getHourlyTimeText(): String {
        val calendar = java.util.Calendar.getInstance()
        val hour = calendar.get(java.util.Calendar.HOUR_OF_DAY)

        // Hours 0–5 map to 凌晨, 6–11 to 上午, 12 to 中午, 13–17 to 下午 and 18–23 to 晚上.
        val period = when {
            hour < 6 -> "凌晨"
            hour < 12 -> "上午"
            hour < 13 -> "中午"
            hour < 18 -> "下午"
            else -> "晚上"
        }

        // Converts to 12-hour form. Hour 15 gives "现在时间，下午3点整", and hour 0 gives "现在时间，凌晨12点整".
        val displayHour = when {
            hour == 0 || hour == 12 || hour == 24 -> 12
            hour > 12 -> hour - 12
            else -> hour // 1-11 保持原样
        }

        return "现在时间，$period${displayHour}点整"
    }
}
