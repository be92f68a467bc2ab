/*
 * Stands in for AppWidgetManager so that pinning and widget updates behave as a home screen would.
 * requestPinAppWidget only queues work in requests, and nothing happens until someone runs it.
 * When run, that work reads the provider's metadata XML for its initial layout, loads the provider
 * class, creates the widget, records the id in placed and fires the app's callback. The two update
 * methods defer to the main looper, so views change only when that looper runs. Both lists are
 * static, so every manager instance in the JVM shares them.
 */
package com.seltano.clock.run;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's part of the host: it takes a widget that the app asks to pin (the user places it from the
 * confirmation that AppRunner shows over the app), sends the provider its update and the app's callback with the new
 * widget's id, and shows the views that the app sends to the provider's widgets (whole or in part), on its own main
 * thread.
 */
@Implements(AppWidgetManager.class)
public class Launcher extends ShadowAppWidgetManager {
    /**
     * Ids of widgets created from confirmed pin requests, in the order they were placed.
     */
    static final List<Integer> placed = new ArrayList<>();
    /** The pin requests that wait for the user's confirmation. */
    static final List<Runnable> requests = new ArrayList<>();

    @Implementation
    @Override
    protected boolean isRequestPinAppWidgetSupported() {
        // Always true, so an app that checks support before pinning always goes on to
        // requestPinAppWidget.
        return true;
    }

    @Implementation
    @Override
    protected boolean requestPinAppWidget(ComponentName provider, Bundle extras, PendingIntent callback) {
        // The method returns true whether or not placing later succeeds, because the work below
        // runs only when the queued Runnable is run.
        requests.add(() -> {
            Context app = RuntimeEnvironment.getApplication();
            try {
                // GET_META_DATA is needed, or info.metaData would hold nothing and the provider
                // XML's resource id could not be read.
                ActivityInfo info = app.getPackageManager().getReceiverInfo(provider, PackageManager.GET_META_DATA);
                int layout;
                try (XmlResourceParser xml = app.getResources().getXml(info.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER))) {
                    // Skips the document start and any other events up to the first start tag, the
                    // root element that carries initialLayout.
                    while (xml.next() != XmlResourceParser.START_TAG) {
                    }
                    // Gives 0 when the attribute is absent.
                    layout = xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0);
                }
                @SuppressWarnings("unchecked")
                Class<? extends AppWidgetProvider> type = (Class<? extends AppWidgetProvider>) Class.forName(provider.getClassName(), true, app.getClassLoader());
                int id = createWidget(type, layout);
                placed.add(id);
                System.out.println("(the home screen places the widget " + provider.getShortClassName() + ")");
                // The new id goes under EXTRA_APPWIDGET_ID so the app can tell which widget was
                // placed; a null callback is skipped.
                if (callback != null) callback.send(app, 0, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
            } catch (Exception e) {
                // A missing receiver, metadata or class, or a failed send, reaches whoever runs
                // the request as an unchecked exception, since a Runnable cannot throw checked
                // ones.
                throw new IllegalStateException("the widget can't be placed", e);
            }
        });
        return true;
    }

    @Implementation
    protected void updateAppWidget(ComponentName provider, RemoteViews views) {
        // The ids are looked up when the posted task runs, not now, so a widget placed between
        // this call and the looper running is updated too.
        new Handler(Looper.getMainLooper()).post(() -> updateAppWidget(getAppWidgetIds(provider), views));
    }

    /** A partial update changes the widgets' views that show, as the home screen's widget host does. */
    @Implementation
    protected void partiallyUpdateAppWidget(int[] ids, RemoteViews views) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // reapply keeps the view tree already shown for each id and changes only what views
            // sets; an empty ids array does nothing.
            for (int id : ids) views.reapply(RuntimeEnvironment.getApplication(), getViewFor(id));
        });
    }
}
