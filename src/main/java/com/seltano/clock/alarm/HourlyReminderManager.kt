/*
 * Schedules and cancels a broadcast to HourlyReminderReceiver at the next top of the hour, gated
 * by the hourly_reminder_enabled preference. Schedule and cancel build the same intent with
 * request code 0, so their PendingIntents match and cancel removes what schedule set. reschedule
 * runs cancel before schedule, so the old alarm is removed even when the preference is now off. On
 * Android 12 and up without exact-alarm permission it falls back to an hourly repeating inexact
 * alarm; otherwise it sets a single exact alarm.
 */
package com.seltano.clock.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import java.util.Calendar
import obrora.PrefsStore

object HourlyReminderManager {
    private const val TAG = "HourlyReminderManager"
    private const val ACTION_HOURLY_REMINDER = "com.seltano.clock.ACTION_HOURLY_REMINDER"

    fun scheduleHourlyReminder(context: Context) {
        // 检查设置是否启用
        val enabled = PrefsStore.getBoolean("hourly_reminder_enabled", false)
        if (!enabled) {
            Log.d(TAG, "Hourly reminder is disabled, not scheduling")
            return
        }

        // 获取AlarmManager服务
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // 创建PendingIntent
        val intent = Intent(context, HourlyReminderReceiver::class.java)
        intent.action = ACTION_HOURLY_REMINDER

        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // 计算下一个整点时间
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        // 如果当前时间已经是整点，则设置为下一个整点
        if (calendar.timeInMillis <= System.currentTimeMillis()) {
            calendar.add(Calendar.HOUR_OF_DAY, 1)
        }

        val triggerTime = calendar.timeInMillis
        Log.d(TAG, "Scheduling hourly reminder for: ${calendar.time}")

        // 设置精确提醒
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                // A one-shot alarm that can fire while the device is idle; it does not repeat by
                // itself.
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    triggerTime,
                    pendingIntent
                )
                Log.d(TAG, "Used exact alarm")
            } else {
                // 如果应用没有精确提醒权限，使用非精确提醒
                alarmManager.setInexactRepeating(
                    AlarmManager.RTC_WAKEUP,
                    triggerTime,
                    AlarmManager.INTERVAL_HOUR,
                    pendingIntent
                )
                Log.d(TAG, "Exact alarm permission not granted, used inexact repeating")
            }
        } else {
            // Android 12以下版本直接使用精确提醒
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerTime,
                pendingIntent
            )
            Log.d(TAG, "Used exact alarm")
        }
    }

    fun cancelHourlyReminder(context: Context) {
        Log.d(TAG, "Cancelling hourly reminder")

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, HourlyReminderReceiver::class.java)
        intent.action = ACTION_HOURLY_REMINDER

        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Matches on action, component and request code, so the alarm from either scheduling path
        // is removed.
        alarmManager.cancel(pendingIntent)
    }

    fun reschedule(context: Context) {
        Log.d(TAG, "Rescheduling hourly reminder")
        // 先取消现有的定时提醒
        cancelHourlyReminder(context)
        // 重新安排定时提醒
        scheduleHourlyReminder(context)
    }
}
