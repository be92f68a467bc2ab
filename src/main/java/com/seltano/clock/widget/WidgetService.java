/*
 * Keeps every placed TimeWidgetProvider widget showing the current hour and minute, and holds the
 * service in the foreground with a notification. onCreate starts a Timer whose task calls
 * updateView about once a second on the timer's background thread. onStartCommand builds the
 * notification, creating its channel on Android 8 and later, and asks to be recreated if killed.
 * onDestroy cancels the timer and task. Nothing can bind to the service.
 */
package com.seltano.clock.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.seltano.clock.R;
import com.seltano.clock.activity.WelcomeActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import com.blankj.utilcode.util.AppUtils;

public class WidgetService extends Service {
    /**
     * Only the single Timer thread formats with this, which matters because SimpleDateFormat is
     * not thread-safe; "HH" gives 24-hour time, such as 21:05:42.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
    private Timer mTimer;
    private TimerTask mTimerTask;
    private static final int UPDATE_TIME = 1000;

    private void updateView() {
        String time = sdf.format(new Date());
        // 更新widget
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.widget_layout);
        // Splitting "21:05:42" on ":" gives ["21","05","42"], so the hour view gets "21" and the
        // minute view "05"; the seconds are formatted but dropped.
        remoteViews.setTextViewText(R.id.widget_hour, time.split(":")[0]);
        remoteViews.setTextViewText(R.id.widget_minute, time.split(":")[1]);

        AppWidgetManager manager = AppWidgetManager.getInstance(getApplicationContext());
        ComponentName componentName = new ComponentName(getApplicationContext(), TimeWidgetProvider.class);
        // Merges the same text changes into every placed instance of TimeWidgetProvider.
        manager.partiallyUpdateAppWidget(manager.getAppWidgetIds(componentName), remoteViews);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("WidgetProvider", "start WidgetService");
        // 当service被调起时开启定时器
        mTimer = new Timer();
        // Timer runs its tasks one after another on one thread, so two updateView calls never
        // overlap.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                Log.i("WidgetProvider", "service run updateView");
                updateView();
            }
        };
        // 延迟0毫秒执行定时任务，每UPDATE_TIME毫秒执行一次
        mTimer.schedule(mTimerTask, 0, UPDATE_TIME);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once both are cancelled, no further runs are scheduled and the timer thread ends after
        // any run already in progress.
        mTimerTask.cancel();
        mTimer.cancel();

        mTimerTask = null;
        mTimer = null;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // The app's package name doubles as the notification channel id.
        String CHANNELID = AppUtils.getAppPackageName();
        Intent nfIntent = new Intent(this, WelcomeActivity.class);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, nfIntent, PendingIntent.FLAG_IMMUTABLE);
        // 取得通知消息管理器
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // 创建NotificationCompat.Builder对象,若运行版本不低于android 8,需要设置channelId
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_HIGH lets the notification make sound and pop up on screen.
            NotificationChannel channel = new NotificationChannel(CHANNELID, "CLOCK", NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(this).setChannelId(CHANNELID);
        } else {
            builder = new NotificationCompat.Builder(this);
        }
        Notification notification = builder
                .setContentTitle("嘀嗒时钟")
                .setContentText("桌面组件服务")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.icon_app_logo)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_app_logo))
                .setContentIntent(pendingIntent)
                .build();
        // The fixed id 110 means each later start command replaces the same notification instead
        // of adding another.
        startForeground(110, notification);

        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and restarts the timer.
        return START_STICKY;
    }
}
