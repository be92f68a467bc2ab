/*
 * Reacts to two kinds of broadcast. On BOOT_COMPLETED it only asks HourlyReminderManager to
 * reschedule. On any other intent it checks the hourly_reminder_enabled preference; if that is
 * true, it builds a Chinese time phrase for the current hour, starts HourlyReminderService with
 * the phrase as the "text" extra, and schedules the next reminder. Every Throwable is logged and
 * swallowed inside onReceive, so a failure never escapes the receiver.
 */
package com.seltano.clock.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.seltano.clock.service.HourlyReminderService;

import java.util.Calendar;

import obrora.ArgChecks;
import obrora.PrefsStore;

public final class HourlyReminderReceiver extends BroadcastReceiver {

    private final String TAG = "HourlyReminderReceiver";

    /**
     * Picks one of five period words by hour: 0–5, 6–11, 12, 13–17 and 18–23. It then converts the
     * hour to a 12-hour number, so 0 and 12 become 12 and 15 becomes 3 with the afternoon word.
     */
    private final String getHourlyTimeText() {
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        String ampm;
        if (currentHour < 6) {
            ampm = "凌晨";
        } else if (currentHour < 12) {
            ampm = "上午";
        } else if (currentHour < 13) {
            ampm = "中午";
        } else if (currentHour < 18) {
            ampm = "下午";
        } else {
            ampm = "晚上";
        }
        if (currentHour == 0 || currentHour == 12 || currentHour == 24) {
            currentHour = 12;
        } else if (currentHour > 12) {
            currentHour -= 12;
        }
        return "现在时间，" + ampm + currentHour + "点整";
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        ArgChecks.checkParameterIsNotNull(context, "context");
        Log.d(TAG, "Received intent: " + (intent != null ? intent.getAction() : null));
        try {
            // The boot case returns before the enabled check. This receiver itself always calls
            // reschedule after boot, whatever the preference says.
            if (ArgChecks.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.BOOT_COMPLETED")) {
                Log.d(TAG, "Boot completed, rescheduling hourly reminder");
                HourlyReminderManager.INSTANCE.reschedule(context);
                return;
            }
            boolean enabled = PrefsStore.INSTANCE.getBoolean("hourly_reminder_enabled", false);
            Log.d(TAG, "Hourly reminder enabled: " + enabled);
            if (!enabled) {
                return;
            }
            String text = getHourlyTimeText();
            Log.d(TAG, "Starting hourly reminder service with text: " + text);
            Intent serviceIntent = new Intent(context, HourlyReminderService.class);
            serviceIntent.putExtra("text", text);
            context.startService(serviceIntent);
            // The next reminder is scheduled only on the enabled path. When the preference is off,
            // this receiver schedules nothing further.
            HourlyReminderManager.INSTANCE.scheduleHourlyReminder(context);
        } catch (Throwable e) {
            Log.e(TAG, "Error in onReceive", e);
            e.printStackTrace();
        }
    }

}
