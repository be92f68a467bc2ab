/*
 * An orientation travels through three places: the saved Bundle, the pending restoredOrientation,
 * and the per-class map. beforeCreate, prepare or onRestore moves it from the Bundle to the
 * pending slot. trackActivity, or applyPresetOrientation, moves it from there into the map.
 * saveState writes it back into the next Bundle. The pending slot is shared by all activities, so
 * an activity's beforeCreate must be followed by its own trackActivity before another activity is
 * created.
 */
package obrora

import android.app.Activity
import android.os.Bundle

/**
 * Keeps the orientation a screen has been turned to (its rotate buttons), per activity class, so that
 * the screen comes back in it when it is created again, also from saved state, and its own default
 * (intent extra, tablet landscape) does not override it. A cold start forgets them all.
 */
object ActivityLifecycleHook {
    private const val KEY_ORIENTATION = "activity_lifecycle_hook_orientation"
    /**
     * Keyed by class name, so every instance of one activity class shares one entry; it lives as
     * long as the process unless onColdStart clears it.
     */
    private val fixedOrientations = HashMap<String, Int>()
    /**
     * The value read by beforeCreate that is still waiting to be bound; null means there is
     * nothing to bind.
     */
    private var restoredOrientation: Int? = null

    @JvmStatic
    fun onColdStart() {
        fixedOrientations.clear()
        restoredOrientation = null
    }

    /** Reads the orientation that saveState put in the state of the activity being created. */
    @JvmStatic
    fun beforeCreate(savedState: Bundle?) {
        // A null Bundle, or one without the key, sets null, so a value left over from an earlier
        // call is replaced rather than kept.
        restoredOrientation = savedState?.takeIf { it.containsKey(KEY_ORIENTATION) }?.getInt(KEY_ORIENTATION)
    }

    @JvmStatic
    fun prepare(savedState: Bundle?) = beforeCreate(savedState)

    @JvmStatic
    fun onRestore(savedState: Bundle?) = beforeCreate(savedState)

    /** Binds a restored orientation to the activity now being created. */
    @JvmStatic
    fun trackActivity(activity: Activity) {
        restoredOrientation?.let { fixedOrientations[activity.javaClass.name] = it }
        // Cleared after use, so an activity created later without saved state does not pick up
        // this one's orientation.
        restoredOrientation = null
    }

    @JvmStatic
    fun saveState(activity: Activity, outState: Bundle) {
        // Writes nothing when the class has no entry, and beforeCreate then reads null for the
        // recreated screen.
        fixedOrientations[activity.javaClass.name]?.let { outState.putInt(KEY_ORIENTATION, it) }
    }

    @JvmStatic
    fun onSaveState(activity: Activity, outState: Bundle) = saveState(activity, outState)

    @JvmStatic
    fun saveOrientation(activity: Activity, orientation: Int) {
        fixedOrientations[activity.javaClass.name] = orientation
    }

    @JvmStatic
    fun applyOrientation(activity: Activity, orientation: Int) {
        // Sets the orientation on the screen and records it, so it survives recreation;
        // saveOrientation alone only records it.
        activity.requestedOrientation = orientation
        saveOrientation(activity, orientation)
    }

    /** Applies the kept orientation of this activity; false when there is none. */
    @JvmStatic
    fun applyPresetOrientation(activity: Activity): Boolean {
        // Binds any pending restored value first, so after process death the empty map is filled
        // again from the saved state before the lookup.
        trackActivity(activity)
        val orientation = fixedOrientations[activity.javaClass.name] ?: return false
        activity.requestedOrientation = orientation
        return true
    }

    /**
     * Every alias below does the same as applyPresetOrientation: it sets requestedOrientation and
     * consumes the pending value, rather than only answering a question.
     */
    @JvmStatic
    fun hasForceOrientation(activity: Activity) = applyPresetOrientation(activity)

    @JvmStatic
    fun isFixed(activity: Activity) = applyPresetOrientation(activity)

    @JvmStatic
    fun isOrientationFixed(activity: Activity) = applyPresetOrientation(activity)

    @JvmStatic
    fun isRotationDisabled(activity: Activity) = applyPresetOrientation(activity)

    @JvmStatic
    fun isLandscapeRequired(activity: Activity) = applyPresetOrientation(activity)

    @JvmStatic
    fun shouldSkipOrientation(activity: Activity) = applyPresetOrientation(activity)
}
