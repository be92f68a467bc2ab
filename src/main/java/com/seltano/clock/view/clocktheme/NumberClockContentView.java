/*
 * Hosts one number-clock face chosen from the clock theme and keeps it fed with the current time.
 * The constructor builds the face through ClockThemeHelper, puts it in the binding's container,
 * reads two setting switches and renders once. startClock then re-renders every second from a
 * Timer, and onDetachedFromWindow stops that timer. Each render goes through start, which formats
 * hour, minute and second as two-digit strings and hands them, with the day of week and the show
 * flag, to the face if it implements NumberClockStrategy.
 */
package com.seltano.clock.view.clocktheme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seltano.clock.bean.ClockTheme;
import com.seltano.clock.databinding.ViewNumberClockBinding;
import com.seltano.clock.utils.SettingItemUtil;
import com.seltano.clock.utils.TimeClockUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ThreadUtils;

/**
 * 这是【数字】类型的时钟主题内容页面总视图
 */

public final class NumberClockContentView extends BaseClockView {

    private ViewNumberClockBinding mBinding;
    private View clockView;
    /**
     * Null until startClock runs and again after detach; startClock treats null as not running, so
     * it never schedules a second timer.
     */
    private Timer timer;

    /**
     * Pattern "HH" gives 00–23 and "hh" gives 01–12, each already two digits; start picks one by
     * timeType.
     */
    private SimpleDateFormat format24 = new SimpleDateFormat("HH");
    private SimpleDateFormat format12 = new SimpleDateFormat("hh");
    private boolean timeType = true;// true: 24小时制  false: 12小时制
    private boolean showWeekAndSecond = false;// 是否显示星期和秒， true: 真  false: 假

    public NumberClockContentView(@NonNull Context context) {
        this(context, null);
    }

    public NumberClockContentView(@NonNull Context context, @Nullable ClockTheme clockTheme){
        this(context ,clockTheme, null);
    }

    public NumberClockContentView(@NonNull Context context, @Nullable ClockTheme clockTheme, @Nullable AttributeSet attrs) {
        this(context, clockTheme, attrs, 0);
    }

    public NumberClockContentView(@NonNull Context context, @Nullable ClockTheme clockTheme, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, clockTheme, attrs, defStyleAttr);
        mBinding = ViewNumberClockBinding.inflate(LayoutInflater.from(context), this, true);
        clockView = ClockThemeHelper.INSTANCE.createNumberClockType(context, clockTheme);
        // Cleared first so only this theme's face stays in the container.
        mBinding.container.removeAllViews();
        if (clockView != null){
            mBinding.container.addView(clockView);
        } else {
            // Without a face there is nothing to update, so the settings are not read and start is
            // not called; timeType and showWeekAndSecond keep their defaults.
            return;
        }

        // 获取时间格式状态
        SettingItemUtil settingItemUtil1 = SettingItemUtil.Companion.getInstance();
        // Switch 0 selects 24-hour time; if the settings instance is null, timeType stays true.
        if (settingItemUtil1 != null){
            timeType = settingItemUtil1.getSwitchState(0);
        }
        SettingItemUtil settingItemUtil2 = SettingItemUtil.Companion.getInstance();
        // Switch 1 shows week and seconds; a null instance gives false.
        showWeekAndSecond = settingItemUtil2 !=null && settingItemUtil2.getSwitchState(1);
        start();
    }

    private void start(){
        Calendar calendar = Calendar.getInstance();
        String hour;
        if (timeType) {
            hour = TimeUtils.getNowString(format24);
        } else {
            hour = TimeUtils.getNowString(format12);
        }
        // Calendar fields come back unpadded, for example minute 5 as "5"; the checks below turn
        // it into "05".
        String minute = String.valueOf(calendar.get(Calendar.MINUTE));
        String second = String.valueOf(calendar.get(Calendar.SECOND));

        // 小于10需要补0
        if (hour.length() < 2){
            hour = "0" + hour;
        }
        if (minute.length() < 2){
            minute = "0" + minute;
        }
        if (second.length() < 2){
            second = "0" + second;
        }

        // A face that doesn't implement NumberClockStrategy is left unchanged.
        NumberClockStrategy strategy = (clockView instanceof NumberClockStrategy)? (NumberClockStrategy) clockView:null;
        if (strategy != null){
            strategy.setCurrentTime(hour, minute);
            // Second and weekday are always passed; showWeekAndSecond tells the face whether to
            // display them.
            strategy.setSupplementaryTime(second,
                    TimeClockUtil.INSTANCE.getDayOfWeek(),
                    showWeekAndSecond);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (timer != null){
            timer.cancel();
        }
        // Nulling lets a later startClock create a new timer, since a cancelled java.util.Timer
        // cannot schedule again.
        timer = null;
        super.onDetachedFromWindow();
    }

    @Override
    public void refresh() {
        // 获取时间格式状态
        SettingItemUtil settingItemUtil1 = SettingItemUtil.Companion.getInstance();
        // Only the week/second flag is re-read here; timeType keeps the value from the constructor
        // or the last syncTime.
        showWeekAndSecond = settingItemUtil1 !=null && settingItemUtil1.getSwitchState(1);
        start();
    }

    @Override
    public void startClock() {
        super.startClock();
        // Repeated calls while running return here, so at most one timer ticks.
        if(timer !=null){
            return;
        }

        timer = new Timer();
        // First tick after 1000 ms, then every 1000 ms; until then the constructor's render is
        // shown.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, so the view update is moved to
                // the UI thread.
                ThreadUtils.runOnUiThread(() -> start());
            }
        }, 1000, 1000);
    }

    @Override
    public void syncTime() {
        // Re-reads both switches the same way the constructor does, then renders at once.
        SettingItemUtil settingItemUtil1 = SettingItemUtil.Companion.getInstance();
        if (settingItemUtil1 != null){
            timeType = settingItemUtil1.getSwitchState(0);
        }
        SettingItemUtil settingItemUtil2 = SettingItemUtil.Companion.getInstance();
        showWeekAndSecond = settingItemUtil2 !=null && settingItemUtil2.getSwitchState(1);
        start();
    }
}
