/*
 * Registers activity routes with ARouter by hand, the way the generated route table would, and
 * reads back what the router started.
 */
package com.seltano.clock.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

import obrora.RouterHelper;

import org.robolectric.RuntimeEnvironment;

/** Routes of the app's table whose screens the tests open, added as the generated table would add them. */
final class Routes {
    /** A screen that only shows where a route led. */
    public static class Target extends Activity {
    }

    /**
     * The router is attached to the application first. Then a route group is added that maps the
     * path to the screen as an ACTIVITY route.
     */
    static void add(String path, Class<? extends Activity> screen) {
        RouterHelper.attach(RuntimeEnvironment.getApplication());
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                RouteMeta.build(RouteType.ACTIVITY, screen, path, "eoiiioe", null, -1, Integer.MIN_VALUE)));
    }

    /** The activity the router started last (it starts through the application). */
    static Intent nextStarted() {
        // Reading the intent removes it, so each call sees only starts made after the previous
        // one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
