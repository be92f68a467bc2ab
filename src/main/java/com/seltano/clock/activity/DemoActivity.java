/*
 * Shows the current minute and second on two flip views and moves them forward once per second.
 * onCreate sets the views from a Calendar taken when the activity was built, then starts a Timer
 * whose task hands each tick to start on the UI thread. start compares the time now with
 * oldNumber, the state carried between ticks, and flips each view by the steps it moved.
 */
package com.seltano.clock.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brivolia.support.common.ui.BaseActivity;
import com.seltano.clock.TimeTAG;
import com.seltano.clock.databinding.ActivityFocusBinding;

import java.util.Calendar;
import java.util.TimerTask;

import obrora.Logger;
import obrora.PrefsStore;
import java.util.Timer;
import obrora.ToastHelper;

/**
 * 数字动画
 */
@Route(path = "/eoiiioe/demo")
public final class DemoActivity extends BaseActivity<ActivityFocusBinding> {

    /**
     * Time of the last tick that was shown. start measures against it and replaces it on each
     * tick, so the same change is never counted twice.
     */
    private Calendar oldNumber = Calendar.getInstance();

    private Timer timer;

    @Override
    @SuppressLint("CheckResult")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //默认显示一个数字
        getMBinding().viewTime1.flip(0, 25, TimeTAG.sec);
        getMBinding().viewTime1.flip(oldNumber.get(Calendar.MINUTE), 60, TimeTAG.min);
        getMBinding().viewTime2.flip(oldNumber.get(Calendar.SECOND), 60, TimeTAG.sec);
        // Non-daemon timer thread. The first tick fires one second after onCreate, then every
        // second at a fixed rate, so a delayed tick can be followed closely by a catch-up tick.
        timer = new Timer("", false);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the timer thread, so start is posted to the UI thread
                // because it animates views.
                runOnUiThread(DemoActivity.this::start);
            }
        }, 1000, 1000);

        Logger.debug("swewe", "ewewe");
        Logger.e("dsdsd", "");
        ToastHelper.show("测试toast");

        Logger.debug("sdsdsd");
        Logger.error("sdsdsd");
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from posting start after the activity is gone. The null
        // check makes a repeated call harmless.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    public final Calendar getOldNumber() {
        return oldNumber;
    }

    public final void setOldNumber(Calendar calendar) {
        oldNumber = calendar;
    }

    public final void start() {
        Calendar newnumber = Calendar.getInstance();
        int h1 = newnumber.get(Calendar.HOUR_OF_DAY);
        int m1 = newnumber.get(Calendar.MINUTE);
        int s1 = newnumber.get(Calendar.SECOND);
        int h2 = oldNumber.get(Calendar.HOUR_OF_DAY);
        int m2 = oldNumber.get(Calendar.MINUTE);
        int s2 = oldNumber.get(Calendar.SECOND);
        oldNumber = newnumber;

        // Each digit advances by the steps its value moved. The modulo covers the wrap from 59 to 0
        // (e.g. 10:59 to 11:00 gives (0 - 59 + 60) % 60 = 1).
        int changeMinute = (m1 - m2 + 60) % 60;
        int changeSecond = (s1 - s2 + 60) % 60;
        if (changeMinute >= 1) {
            getMBinding().viewTime1.smoothFlip(changeMinute, 60, TimeTAG.min, false);
        }
        // Same rule for seconds: 59 to 0 counts as one step, and a late tick moves two.
        if (changeSecond >= 1) {
            getMBinding().viewTime2.smoothFlip(changeSecond, 60, TimeTAG.sec, false);
        }

    }
}
