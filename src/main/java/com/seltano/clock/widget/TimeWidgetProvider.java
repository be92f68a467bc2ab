/*
 * Home-screen widget provider. Each update sets every widget's tap action to open MainActivity and
 * starts WidgetService in the foreground, and the service is stopped when the last widget is
 * removed. A custom broadcast refreshes one widget and shows a toast.
 */
package com.seltano.clock.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.seltano.clock.R;
import com.seltano.clock.activity.MainActivity;

public class TimeWidgetProvider extends AppWidgetProvider {

    /**
     * Custom broadcast action that carries EXTRA_APPWIDGET_ID for a single widget to refresh.
     */
    public static final String ACTION_WIDGET_PINNED = "com.seltano.clock.widget.action.WIDGET_PINNED";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each id gets its own RemoteViews, so a tap on any widget opens the app.
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
        // WidgetService keeps the hour and minute of every widget current.
        ContextCompat.startForegroundService(context, new Intent(context, WidgetService.class));
    }

    @Override
    public void onDisabled(Context context) {
        // onDisabled runs only after the last instance of this widget is removed, so the service
        // stays up while any widget remains.
        super.onDisabled(context);
        context.stopService(new Intent(context, WidgetService.class));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive runs first so the standard widget broadcasts still reach onUpdate and
        // onDisabled. The pinned action is then checked separately.
        super.onReceive(context, intent);
        if (ACTION_WIDGET_PINNED.equals(intent.getAction())) {
            int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
            // 0 is both the default for a missing extra and AppWidgetManager.INVALID_APPWIDGET_ID,
            // so a broadcast without a real id is ignored.
            if (appWidgetId != 0) {
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                updateWidget(context, appWidgetManager, appWidgetId);
                Toast.makeText(context, R.string.widget_added_success, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);

        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK is needed because the start comes from outside an activity. CLEAR_TOP reuses an
        // existing MainActivity by removing activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Using the widget id as request code keeps one distinct PendingIntent per widget.
        // FLAG_IMMUTABLE is required for apps targeting Android 12 or later.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.widget_root, pendingIntent);

        // updateAppWidget replaces the whole view set for this id with the layout and click action
        // built here.
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
}
