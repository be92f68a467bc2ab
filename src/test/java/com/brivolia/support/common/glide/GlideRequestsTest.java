/*
 * One test builds a real activity under Robolectric and checks that a load chain keeps the size
 * passed to override.
 */
package com.brivolia.support.common.glide;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import obrora.CustomRequestBuilder;
import obrora.GlideWith;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's image loads chain on GlideRequests, which Glide makes once it finds the app's generated module class. */
@RunWith(RobolectricTestRunner.class)
public class GlideRequestsTest {
    @Test
    public void glideHandsOutGlideRequestsAndTheirBuilders() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // placeholder and override keep returning the app's CustomRequestBuilder, so its getters
        // stay reachable after the chain.
        CustomRequestBuilder<?> builder = GlideWith.get(activity).load("https://img.cdn.example/a.jpg").placeholder(1).override(8, 8);
        // Only the width is checked; override(8, 8) sets both width and height.
        assertEquals(8, builder.getOverrideWidth());
    }
}
