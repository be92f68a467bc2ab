/*
 * Tests the static hooks of ActivityLifecycleHook: onColdStart forgets remembered orientations,
 * applyOrientation sets and records one, saveState writes it into a Bundle and beforeCreate reads
 * it back before the next activity is created. An activity created afterwards is then held at that
 * orientation, or left at its own default when nothing was restored.
 */
package obrora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A screen turned with its rotate button comes back in that orientation; a cold start forgets it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleHookTest {

    private static Activity newActivity() {
        // create() alone is enough for the hook to apply any orientation.
        return Robolectric.buildActivity(Activity.class).create().get();
    }

    @Test
    public void turnedOrientationOutlivesTheActivityThroughItsSavedState() {
        // Starts from a cold start so no orientation left by another test applies.
        ActivityLifecycleHook.onColdStart();
        Activity first = newActivity();
        ActivityLifecycleHook.applyOrientation(first, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, first.getRequestedOrientation());
        Bundle state = new Bundle();
        ActivityLifecycleHook.saveState(first, state);

        // A second cold start wipes memory, so only the saved Bundle can bring the orientation
        // back.
        ActivityLifecycleHook.onColdStart();
        ActivityLifecycleHook.beforeCreate(state);
        Activity again = newActivity();
        assertTrue(ActivityLifecycleHook.isFixed(again));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, again.getRequestedOrientation());
    }

    @Test
    public void coldStartLeavesTheScreenItsOwnDefault() {
        // Records an orientation that the cold start below must then drop.
        ActivityLifecycleHook.saveOrientation(newActivity(), ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        ActivityLifecycleHook.onColdStart();
        // A null Bundle restores nothing.
        ActivityLifecycleHook.beforeCreate(null);
        Activity fresh = newActivity();
        assertFalse(ActivityLifecycleHook.shouldSkipOrientation(fresh));
        // UNSPECIFIED is a plain Activity's own default.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, fresh.getRequestedOrientation());
    }
}
