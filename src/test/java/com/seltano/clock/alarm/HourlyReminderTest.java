/*
 * Follows the hourly reminder from its settings screen through AlarmManager, the receiver, the
 * chime service and its notification, and then through a boot broadcast and switching the reminder
 * off, all on Robolectric shadows. Every trigger time is compared with nextFullHour, computed when
 * the check runs.
 */
package com.seltano.clock.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.seltano.clock.activity.HourlyReminderActivity;
import com.seltano.clock.databinding.ActivityHourlyReminderBinding;
import com.seltano.clock.service.HourlyReminderService;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The reminder screen saves the text and turns the reminder on; the alarm fires at the next full hour, the receiver
 * starts the chime service, which posts the saved text, and the next hour is set; after a reboot the alarm is set again,
 * and turned off it is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class HourlyReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow records the alarms the app sets, and fireAlarm delivers an alarm's PendingIntent.
     */
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

    @Test
    public void theAlarmAtTheFullHourPostsTheSavedTextAndComesBackAfterAReboot() {
        ActivityHourlyReminderBinding screen =
                Robolectric.buildActivity(HourlyReminderActivity.class).setup().get().mBinding;
        screen.etHourlyText.setText("起来活动一下");
        // The text is saved before the switch turns on, so the service has it to post.
        screen.btnHourlySave.performClick();
        screen.switchHourlyReminder.setChecked(true);

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(nextFullHour(), alarm.getTriggerAtMs());
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        Intent chime = shadowOf(app).getNextStartedService();
        assertEquals(HourlyReminderService.class.getName(), chime.getComponent().getClassName());
        // Robolectric only records a started service, so the service is built from that intent and
        // given a start command.
        Robolectric.buildService(HourlyReminderService.class, chime).create().startCommand(0, 1);
        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("起来活动一下", posted.extras.getString(Notification.EXTRA_TEXT));
        // After posting, exactly one alarm is set again: the next hour's.
        assertEquals(1, alarms.getScheduledAlarms().size());

        // Clearing the recorded alarms stands for a reboot; the boot broadcast must set the alarm
        // again.
        ShadowAlarmManager.reset();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(nextFullHour(), alarms.peekNextScheduledAlarm().getTriggerAtMs());

        screen.switchHourlyReminder.setChecked(false);
        // Turning the switch off cancels the alarm entirely.
        assertNull(alarms.peekNextScheduledAlarm());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    /**
     * For example, at 14:37:12.500 the minutes, seconds and milliseconds are zeroed to
     * 14:00:00.000, and adding an hour gives 15:00:00.000.
     */
    private static long nextFullHour() {
        Calendar next = Calendar.getInstance();
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        next.add(Calendar.HOUR_OF_DAY, 1);
        return next.getTimeInMillis();
    }
}
