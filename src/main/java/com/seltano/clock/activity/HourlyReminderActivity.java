/*
 * A settings screen for a spoken hourly reminder. It loads the enabled flag and the reminder text
 * from PrefsStore into a switch and a text field, then wires the switch and four buttons. Turning
 * the switch saves the flag and then schedules or cancels the reminder through
 * HourlyReminderManager. Saving stores the trimmed text and reschedules only while the switch is
 * on. The listen, test and debug buttons fire a reminder at once: as a notification with speech,
 * by starting HourlyReminderService with current-hour text, or through HourlyReminderDebug.
 */
package com.seltano.clock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brivolia.support.common.ui.BaseActivity;
import com.seltano.clock.alarm.HourlyReminderManager;
import com.seltano.clock.alarm.NotificationUtils;
import com.seltano.clock.databinding.ActivityHourlyReminderBinding;
import com.seltano.clock.service.HourlyReminderService;
import com.seltano.clock.utils.HourlyReminderDebug;

import java.util.Calendar;

import obrora.PrefsStore;
import obrora.StringUtils;
import obrora.ToastHelper;
import kotlin.Unit;

@Route(path = "/eoiiioe/hourly_reminder_setting")
public final class HourlyReminderActivity extends BaseActivity<ActivityHourlyReminderBinding> {
    private final String TAG = "HourlyReminderActivity";

    /**
     * The flag is stored before the manager is called. The early return keeps the enabled path
     * from also reaching the cancel call below.
     */
    private static final void onReminderSwitchChanged(HourlyReminderActivity activity, boolean isChecked) {
        Log.d(activity.TAG, "Hourly reminder switch changed to: " + isChecked);
        PrefsStore.INSTANCE.put("hourly_reminder_enabled", Boolean.valueOf(isChecked));
        if (isChecked) {
            HourlyReminderManager.INSTANCE.scheduleHourlyReminder(activity);
            ToastHelper.show("已开启整点提醒");
            return;
        }
        HourlyReminderManager.INSTANCE.cancelHourlyReminder(activity);
        ToastHelper.show("已关闭整点提醒");
    }

    /**
     * Text that is empty after trimming, such as "   ", is rejected with a toast and nothing is
     * stored. Rescheduling happens only while the switch is on, so saving text never turns the
     * reminder on by itself.
     */
    private static final void onSaveClick(HourlyReminderActivity activity, View view) {
        String text = StringUtils.trim(((ActivityHourlyReminderBinding) activity.getMBinding()).etHourlyText.getText().toString()).toString();
        if (text.length() > 0) {
            PrefsStore.INSTANCE.put("hourly_reminder_text", text);
            ToastHelper.show("已保存提醒文字");
            if (((ActivityHourlyReminderBinding) activity.getMBinding()).switchHourlyReminder.isChecked()) {
                HourlyReminderManager.INSTANCE.reschedule(activity);
                return;
            }
            return;
        }
        ToastHelper.show("提醒文字不能为空");
    }

    /**
     * Speaks text built from the current clock hour, not the text saved in etHourlyText.
     */
    private static final void onListenClick(HourlyReminderActivity activity, View view) {
        String timeText = activity.getHourlyTimeText();
        Log.d(activity.TAG, "Testing hourly reminder with text: " + timeText);
        // Release the TTS engine once the spoken notification has finished
        NotificationUtils.INSTANCE.showNotificationWithCallback(activity, "整点提醒", timeText, () -> {
            NotificationUtils.INSTANCE.releaseTTS();
            return Unit.INSTANCE;
        });
    }

    private static final void onTestClick(HourlyReminderActivity activity, View view) {
        Log.d(activity.TAG, "Manual test button clicked");
        activity.testHourlyReminder();
    }

    /**
     * Status is printed before the trigger, so the log shows the alarm state as it was before this
     * manual run.
     */
    private static final void onDebugClick(HourlyReminderActivity activity, View view) {
        Log.d(activity.TAG, "Debug button clicked");
        HourlyReminderDebug.INSTANCE.printAlarmStatus(activity);
        HourlyReminderDebug.INSTANCE.triggerHourlyReminder(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupUI();
    }

    private final void setupUI() {
        getMBinding().titleBar.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HourlyReminderActivity.this.finish();
            }
        });
        PrefsStore prefs = PrefsStore.INSTANCE;
        boolean enabled = prefs.getBoolean("hourly_reminder_enabled", false);
        Log.d(this.TAG, "Current hourly reminder enabled status: " + enabled);
        // The switch is set before its listener is attached below, so restoring the saved state
        // does not call onReminderSwitchChanged, reschedule or show a toast.
        getMBinding().switchHourlyReminder.setChecked(enabled);
        // This fallback is shown only when no text has been saved yet.
        getMBinding().etHourlyText.setText(prefs.getString("hourly_reminder_text", "现在时间，上午9点整"));
        final HourlyReminderActivity hourlyReminderActivity = this;
        getMBinding().switchHourlyReminder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean z) {
                HourlyReminderActivity.onReminderSwitchChanged(hourlyReminderActivity, z);
            }
        });
        getMBinding().btnHourlySave.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HourlyReminderActivity.onSaveClick(hourlyReminderActivity, view);
            }
        });
        getMBinding().btnHourlyListen.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HourlyReminderActivity.onListenClick(hourlyReminderActivity, view);
            }
        });
        getMBinding().btnHourlyTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HourlyReminderActivity.onTestClick(hourlyReminderActivity, view);
            }
        });
        getMBinding().btnHourlyDebug.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HourlyReminderActivity.onDebugClick(hourlyReminderActivity, view);
            }
        });
    }

    // Builds the spoken text for the current hour, using a 12-hour clock with a period-of-day prefix
    private final String getHourlyTimeText() {
        String timeOfDay;
        String hourText;
        Calendar calendar = Calendar.getInstance();
        // Field 11 is Calendar.HOUR_OF_DAY, which runs from 0 to 23.
        int hour = calendar.get(11);
        // The buckets are 0–5, 6–11, exactly 12, 13–17 and 18–23. For example, 12:40 falls into
        // the third bucket and 20:05 into the last.
        if (hour < 6) {
            timeOfDay = "凌晨";
        } else if (hour < 12) {
            timeOfDay = "上午";
        } else {
            timeOfDay = hour < 13 ? "中午" : hour < 18 ? "下午" : "晚上";
        }
        // The hour is converted to a 12-hour clock: 0 and 12 become "12", 15 becomes "3", and 9
        // stays "9".
        if (hour == 0 || hour == 12 || hour == 24) {
            hourText = "12";
        } else {
            hourText = String.valueOf(hour > 12 ? hour - 12 : hour);
        }
        return "现在时间，" + timeOfDay + hourText + "点整";
    }

    /**
     * This goes through the service with a "text" extra rather than through NotificationUtils, so
     * it runs the same path a scheduled reminder would use.
     */
    private final void testHourlyReminder() {
        String timeText = getHourlyTimeText();
        Log.d(this.TAG, "Manually triggering hourly reminder service with text: " + timeText);
        Intent intent = new Intent(this, HourlyReminderService.class);
        intent.putExtra("text", timeText);
        startService(intent);
    }
}
