/*
 * Brings up ARouter through RouterHelper's three init steps, then checks two paths. First, a route
 * that ARouter itself registers resolves to its service. Second, a route added by hand opens
 * through startActivityForResult with the bundle's extras. Robolectric's ShadowActivity records
 * the started intent instead of launching it, so the test reads the target class, extras and
 * request code from that record.
 */
package obrora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.AutowiredService;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The router starts as WelcomeActivity starts it, with no dex files to scan: the route classes registered by name
 * resolve, and a route of the app's group form opens its activity.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterHelperTest {
    /**
     * Any Activity subclass will do as the route target; it is only named in the recorded intent,
     * never actually run.
     */
    public static class TargetActivity extends Activity {
    }

    @Test
    public void routesResolveWithoutADexScan() {
        // The same order that startup uses: initPrimary, then initSecondary, then attach with the
        // application.
        RouterHelper.initPrimary();
        RouterHelper.initSecondary();
        RouterHelper.attach(RuntimeEnvironment.getApplication());
        // ARouter's own route table comes in through the same registration as the app's ARouter$$Root$$app
        assertTrue(ARouter.getInstance().build("/arouter/service/autowired").navigation() instanceof AutowiredService);

        // The group is added directly, so resolving this path depends only on this registration
        // and not on any generated route class.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/eoiiioe/mask", RouteMeta.build(RouteType.ACTIVITY,
                TargetActivity.class, "/eoiiioe/mask", "eoiiioe", null, -1, Integer.MIN_VALUE)));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putBoolean("from_focus", true);
        // The bundle's entries are expected to arrive as extras on the started intent.
        RouterHelper.startActivityForResult(activity, "/eoiiioe/mask", bundle);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TargetActivity.class.getName(), started.intent.getComponent().getClassName());
        assertTrue(started.intent.getBooleanExtra("from_focus", false));
        // RouterHelper is expected to pass request code 2 for this call.
        assertEquals(2, started.requestCode);
    }
}
