/*
 * Checks DeepLinkRoutes.INSTANCE under Robolectric, so android.net.Uri parses real strings. A link
 * resolves through its path or key query parameter, ignoring the case of scheme and host,
 * surrounding spaces and extra slashes. Another scheme, a ".." segment or an unknown key gives
 * null.
 */
package com.seltano.clock.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A dida://dispatch link resolves to a whitelisted route, in whatever spelling it comes. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkRoutesTest {
    private final DeepLinkRoutes routes = DeepLinkRoutes.INSTANCE;

    @Test
    public void linksResolveToTheNormalisedWhitelistedPath() {
        assertEquals("/eoiiioe/home", routes.resolveARouterPath(Uri.parse("dida://dispatch?path=arouter://eoiiioe.com/eoiiioe/home//")));
        assertEquals("/eoiiioe/home", routes.resolveARouterPath(Uri.parse("DIDA://Dispatch?key=%20home%20")));
        assertTrue(routes.isAllowed(" eoiiioe/home/ "));
    }

    @Test
    public void foreignOrEscapingLinksResolveToNothing() {
        assertNull(routes.resolveARouterPath(Uri.parse("https://dispatch?path=/eoiiioe/home")));
        // The ".." segment is refused even though the path begins inside the allowed prefix.
        assertNull(routes.resolveARouterPath(Uri.parse("dida://dispatch?path=/eoiiioe/../home")));
        assertNull(routes.resolveARouterPath(Uri.parse("dida://dispatch?key=nowhere")));
        assertFalse(routes.isAllowed("  "));
    }
}
