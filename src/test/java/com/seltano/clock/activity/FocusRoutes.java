package com.seltano.clock.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;

import java.util.Map;

import obrora.RouterHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Navigation as the app does it, through RouterHelper and ARouter. The app's route table (ARouter$$Group$$eoiiioe)
 * comes into the build with the last of its screens; until then the routes these tests take are added the way ARouter
 * adds a route group at run time.
 */
final class FocusRoutes {
    private FocusRoutes() {
    }

    static void register() {
        RouterHelper.attach(RuntimeEnvironment.getApplication());
        // ARouter keeps the application it started with in a static; each test has an application of its own.
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ARouter.getInstance().addRouteGroup(atlas -> {
            put(atlas, "/eoiiioe/countup_page", CountUpNewActivity.class);
            put(atlas, "/eoiiioe/countup_old_page", CountUpActivity.class);
        });
    }

    private static void put(Map<String, RouteMeta> atlas, String path, Class<?> activity) {
        atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, activity, path, "eoiiioe", null, -1, Integer.MIN_VALUE));
    }

    /** Opens a path as a menu of the app does, and starts the screen that the router chose. */
    static <T extends Activity> T open(String path, Class<T> expected) {
        RouterHelper.startActivity(path);
        return started(expected);
    }

    /** Starts the screen that the app last asked for, which must be of the expected class. */
    static <T extends Activity> T started(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        step();
        return activity;
    }

    /**
     * Runs the main looper's tasks, at most a bounded number. While a dialog covers a screen, Robolectric lays the
     * screen out again frame after frame (the bars that the screen hides never hide behind a dialog, so the screen
     * hides them again), and the looper never runs dry.
     */
    static void step() {
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 50 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
    }
}
