/*
 * Previews a clock with an adjustable offset and optional milliseconds, then launches
 * FloatClockService with those settings. A main-thread Handler re-posts a runnable every 10 ms
 * that formats the current time plus timeShift. The seek bar sets timeShift and the switch picks
 * the format. The start button needs overlay permission: without it, a dialog opens the permission
 * settings with request code 1001, and onActivityResult checks again before starting. Starting
 * passes SHOW_MILLISECONDS and TIME_SHIFT as extras and closes the screen, and onDestroy removes
 * the pending runnable.
 */
package com.seltano.clock.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.brivolia.support.common.ui.BaseActivity;
import com.seltano.clock.MyApplication;
import com.seltano.clock.databinding.ActivityFloatClockBinding;
import com.seltano.clock.receiver.FloatClockService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import obrora.ActivityLifecycleHook;
import obrora.ImmersiveHelper;

@Route(path = "/eoiiioe/floatclock")
public final class FloatClockActivity extends BaseActivity<ActivityFloatClockBinding> {

    /**
     * Two fixed patterns, so a tick only picks one by the switch state instead of building a
     * formatter. HH gives 24-hour hours.
     */
    private final SimpleDateFormat sdfWithoutMillis = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    private final SimpleDateFormat sdfWithMillis = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault());

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long timeShift = 0L;
    /**
     * Reads the switch on every run, then re-posts itself 10 ms after it finishes. The gap is
     * therefore at least 10 ms, not a fixed rate, and the chain keeps running until
     * removeCallbacks.
     */
    private final Runnable updateTimeRunnable = new Runnable() {
        @Override
        public void run() {
            updateTimeDisplay(getMBinding().displayMillisecondsSwitch.isChecked());
            handler.postDelayed(this, 10);
        }
    };

    private final boolean checkDrawOverlayPermission() {
        boolean hasPermission = Settings.canDrawOverlays(this);
        LogUtils.i("FloatClockActivity", "权限检查: " + hasPermission);
        return hasPermission;
    }

    /**
     * The positive button opens this package's overlay settings with request code 1001, which
     * onActivityResult matches. If that launch throws, the general settings page opens through
     * startActivity instead; no result comes back from it, so the user must press start again. The
     * negative button only dismisses.
     */
    private final void requestDrawOverlayPermission() {
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("需要悬浮窗权限")
                .setMessage("悬浮时钟需要在其他应用上层显示，请在设置中开启\"显示在其他应用上层\"权限。")
                .setPositiveButton("前往设置", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, 1001);
                        } catch (Exception e) {
                            LogUtils.e("权限跳转失败", e.getMessage());
                            // 如果直接跳转失败，打开系统设置页面
                            Intent intent = new Intent(Settings.ACTION_SETTINGS);
                            startActivity(intent);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();

        ImmersiveHelper.INSTANCE.showImmersiveDialog(dialog, this);
    }

    /**
     * finish runs only after startService returns without throwing. On an exception the screen
     * stays open and a toast shows the message.
     */
    private final void startFloatingClock() {
        LogUtils.i("FloatClockActivity", "开始启动悬浮窗服务...");

        try {
            // 将时间偏移量也传递给服务
            Intent intent = new Intent(this, FloatClockService.class);
            intent.putExtra("SHOW_MILLISECONDS", getMBinding().displayMillisecondsSwitch.isChecked());
            intent.putExtra("TIME_SHIFT", timeShift);

            LogUtils.i("FloatClockActivity", "Intent extras: SHOW_MILLISECONDS=" +
                        getMBinding().displayMillisecondsSwitch.isChecked() +
                        ", TIME_SHIFT=" + timeShift);

            // 使用 startService
            startService(intent);
            LogUtils.i("FloatClockActivity", "startService called successfully");

            ToastUtils.showShort("悬浮时钟已开启");
            finish();
        } catch (Exception e) {
            LogUtils.e("FloatClockActivity", "启动服务失败", e);
            ToastUtils.showShort("启动悬浮时钟失败: " + e.getMessage());
        }
    }

    private final void startTimer() {
        handler.post(updateTimeRunnable);
    }

    /**
     * Example: at 12:00:00.000 with timeShift -250, the display shows 11:59:59.750 with
     * milliseconds, or 11:59:59 without.
     */
    private final void updateTimeDisplay(boolean showMilli) {
        Date currentTime = new Date();
        // 应用时间偏移量
        Date adjustedTime = new Date(currentTime.getTime() + timeShift);
        SimpleDateFormat sdf = showMilli ? sdfWithMillis : sdfWithoutMillis;
        String timeString = sdf.format(adjustedTime);
        getMBinding().timeDisplay.setText(timeString);
    }

    public FloatClockActivity() {
        super();
    }

    public final long getTimeShift() {
        return timeShift;
    }

    public final void setTimeShift(long timeShift) {
        this.timeShift = timeShift;
    }

    /**
     * The result code is not used; the permission is read again, because only the current grant
     * decides whether the service starts.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (checkDrawOverlayPermission()) {
                LogUtils.i("悬浮窗权限", "权限已授予");
                startFloatingClock();
            } else {
                LogUtils.i("悬浮窗权限", "权限未授予");
                ToastUtils.showShort("未授予悬浮窗权限，无法开启悬浮时钟");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 检测是否应该强制横屏（仅对平板设备）
        if (!ActivityLifecycleHook.INSTANCE.isLandscapeRequired(this) && MyApplication.isTabletDevice) {
            LogUtils.i("FloatClockActivity", "Detected tablet device in Application, switching to landscape mode");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        getMBinding().titleBar.getLeftView().setOnClickListener((View it) -> finish());

        // Max 1000 centred at 500 maps progress to an offset from -500 to +500 ms; for example,
        // progress 750 gives 250 ms. The listener is attached after setProgress, so the initial
        // value does not fire it, and timeShift already starts at 0.
        getMBinding().timeShiftSeekbar.setMax(1000);
        getMBinding().timeShiftSeekbar.setProgress(500);
        getMBinding().timeShiftSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setTimeShift((progress - 500));
                getMBinding().timeShiftValue.setText(getTimeShift() + " ms");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Set before the listener is attached, so no callback fires. The runnable reads the switch
        // state anyway.
        getMBinding().displayMillisecondsSwitch.setChecked(true);
        getMBinding().displayMillisecondsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Redraws at once so the format change shows without waiting for the next tick.
                updateTimeDisplay(isChecked);
            }
        });

        // Started after the seek bar and switch are set up, because each run reads the switch.
        startTimer();
        getMBinding().startFloatClockButton.setOnClickListener((View it) -> {
            if (checkDrawOverlayPermission()) {
                startFloatingClock();
            } else {
                requestDrawOverlayPermission();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the self-posting runnable would keep running on the main looper and
        // writing to the binding after the activity is destroyed.
        handler.removeCallbacks(updateTimeRunnable);
    }

}
