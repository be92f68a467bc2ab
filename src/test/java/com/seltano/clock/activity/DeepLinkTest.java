package com.seltano.clock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import obrora.PrefsStore;
import obrora.RouterHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A dida://dispatch link, through the manifest's filter: before the app has started, it goes to the start, which opens
 * the link's screen after the home screen once the router is ready; while the app runs, it opens at once; a path not
 * allowed opens home. The VIP purchase route forwards to the coupon screen.
 */
@RunWith(NewProcessRunner.class)
public class DeepLinkTest {
    /**
     * The application of this test's process, read once for the instance.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aLinkWaitsForTheRouterThenOpensItsScreenAndLaterLinksOpenAtOnce() {
        // The routes are registered before any link is dispatched, so the screens they name can be
        // started.
        Routes.add("/eoiiioe/inspirational", InspirationalActivity.class);
        Routes.add("/eoiiioe/home", MainActivity.class);
        PrefsStore.INSTANCE.put("load_agreement", true); // an earlier start was accepted
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null); // offline: no splash ad

        Intent link = link("/eoiiioe/inspirational");
        // resolveActivity with flags 0 answers from the manifest's intent filters, just as the
        // system would route the link.
        ResolveInfo handler = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(DeepLinkDispatchActivity.class.getName(), handler.activityInfo.name);
        Intent start = dispatch(link);
        assertEquals(WelcomeActivity.class.getName(), start.getComponent().getClassName());
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, start).setup().get();
        // Runs welcome's posted steps, after which it has started both screens and finished.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(welcome.isFinishing());
        // the latest first: the link's screen, opened after home
        assertEquals(InspirationalActivity.class.getName(), Routes.nextStarted().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), Routes.nextStarted().getComponent().getClassName());

        // The app now runs, so the same link goes straight to its screen without the welcome step.
        assertEquals(InspirationalActivity.class.getName(), dispatch(link("/eoiiioe/inspirational")).getComponent().getClassName());
        // A path that climbs out with ".." opens home instead of any screen.
        assertEquals(MainActivity.class.getName(), dispatch(link("/eoiiioe/../secret")).getComponent().getClassName());
    }

    @Test
    public void theVipPurchaseRouteEndsOnTheCouponScreen() {
        // The router is set up before being attached to the application, and both happen before
        // the route is started.
        RouterHelper.initPrimary();
        RouterHelper.attach(app);
        RouterHelper.startActivity("/eoiiioe/vip/purchase");
        Intent purchase = Routes.nextStarted();
        assertEquals(VipPurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        // The purchase screen finishes during its own setup, after which the coupon screen is the
        // next start.
        assertTrue(Robolectric.buildActivity(VipPurchaseActivity.class, purchase).setup().get().isFinishing());
        assertEquals(ExchangeCouponActivity.class.getName(), Routes.nextStarted().getComponent().getClassName());
    }

    private static Intent link(String path) {
        // The path goes into the query as given, without encoding.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("dida://dispatch?path=" + path));
    }

    /** Opens the link as the system does and gives the screen started next. */
    private static Intent dispatch(Intent link) {
        Activity dispatcher = Robolectric.buildActivity(DeepLinkDispatchActivity.class, link).setup().get();
        assertTrue(dispatcher.isFinishing());
        // The dispatcher starts one screen and finishes, and this returns that screen's intent.
        return Routes.nextStarted();
    }
}
