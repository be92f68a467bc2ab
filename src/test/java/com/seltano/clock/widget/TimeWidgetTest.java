/*
 * Places a TimeWidgetProvider widget, expects it to start WidgetService, runs that service and
 * checks it goes into the foreground and writes the current hour and minute. It then checks that a
 * tap on the widget opens MainActivity. LauncherWidgets stands in for the launcher, applying sent
 * views to the widget's view. The service writes on real time, so the test polls the wall clock
 * for up to five seconds.
 */
package com.seltano.clock.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.seltano.clock.R;
import com.seltano.clock.activity.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * A clock widget placed on the home screen starts WidgetService, which runs in the foreground and writes the hour and
 * minute into every widget; a tap on the widget opens the home clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TimeWidgetTest.LauncherWidgets.class)
public class TimeWidgetTest {
    /**
     * The application that the widget's started service and activity are read from.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The launcher's part: views sent to the provider go to each of its widgets, whole or in part (Robolectric leaves
     * that out).
     */
    @Implements(AppWidgetManager.class)
    public static class LauncherWidgets extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Sends the provider's views to each of its widget ids, so a provider-wide update
            // reaches every placed widget.
            updateAppWidget(getAppWidgetIds(provider), views);
        }

        @Implementation
        protected void partiallyUpdateAppWidget(int[] ids, RemoteViews views) {
            // Reapplies only the actions in views onto each widget's existing view, keeping what
            // earlier updates set.
            for (int id : ids) views.reapply(RuntimeEnvironment.getApplication(), getViewFor(id));
        }
    }

    @Test
    public void aPlacedWidgetShowsTheHourAndMinuteAndOpensTheHomeClock() throws InterruptedException {
        LauncherWidgets launcher = Shadow.extract(AppWidgetManager.getInstance(app));
        // Placing the widget runs the provider, which must have asked for WidgetService.
        int widget = launcher.createWidget(TimeWidgetProvider.class, R.layout.widget_layout);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(WidgetService.class.getName(), start.getComponent().getClassName());
        // Builds the service from that same intent and delivers one start command.
        ServiceController<WidgetService> service = Robolectric.buildService(WidgetService.class, start).create().startCommand(0, 1);
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());

        View view = launcher.getViewFor(widget);
        TextView hour = view.findViewById(R.id.widget_hour);
        TextView minute = view.findViewById(R.id.widget_minute);
        // The service writes on real time, so the test waits on the wall clock, re-reading the
        // time on each pass so a minute change during the wait is followed, and gives up after
        // five seconds.
        long end = System.currentTimeMillis() + 5000;
        String[] now;
        do {
            Thread.sleep(50);
            now = new SimpleDateFormat("HH:mm").format(new Date()).split(":");
        } while (!(now[0].equals(hour.getText().toString()) && now[1].equals(minute.getText().toString()))
                && System.currentTimeMillis() < end);
        // Compares against the last time read, so a timeout reports what the widget showed against
        // what it should have shown.
        assertEquals(now[0] + ":" + now[1], hour.getText() + ":" + minute.getText());
        // The service is gone before the tap, so the open intent must already be in the applied
        // views.
        service.destroy();

        // A tap on the widget's root must start MainActivity.
        view.findViewById(R.id.widget_root).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    }
}
