/*
 * Picks the chime text, posts it through NotificationUtils with a callback that releases the
 * speech engine, and stops at once.
 */
package com.seltano.clock.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.seltano.clock.alarm.NotificationUtils;

import kotlin.Unit;
import obrora.PrefsStore;
import obrora.StringUtils;

/**
 * The hourly chime: started by HourlyReminderReceiver at each full hour (and by the reminder screen's test and debug
 * buttons) with the hour's text in the "text" extra. It posts the reminder notification and speaks it, with the text
 * the user saved on the reminder screen (prefs hourly_reminder_text), or the hour's text while none is saved.
 */
public final class HourlyReminderService extends Service {
    private static final String TAG = "HourlyReminderService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null, and then only a saved text can give a chime.
        String hourText = intent != null ? intent.getStringExtra("text") : null;
        String savedText = PrefsStore.INSTANCE.getString("hourly_reminder_text", "");
        // An empty or whitespace-only saved text falls back to the hour text; if that is null too,
        // nothing is posted.
        String text = StringUtils.isBlank(savedText) ? hourText : savedText;
        Log.d(TAG, "Hourly chime: " + text);
        if (text != null) {
            NotificationUtils.INSTANCE.showNotificationWithCallback(this, "整点提醒", text, () -> {
                NotificationUtils.INSTANCE.releaseTTS();
                return Unit.INSTANCE;
            });
        }
        // Stops only for this start id, so a newer start still in flight keeps the service
        // running; not sticky, so the system does not restart it after killing it.
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
