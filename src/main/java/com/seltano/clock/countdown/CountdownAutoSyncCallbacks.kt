/*
 * Counts started activities and schedules a countdown sync when the count rises from zero to one,
 * which is when the app comes to the foreground.
 */
package com.seltano.clock.countdown

import android.app.Activity
import android.app.Application
import android.os.Bundle

class CountdownAutoSyncCallbacks : Application.ActivityLifecycleCallbacks {
    private var startedCount = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        startedCount += 1
        // Switching activities starts the new one before the old one stops, so the count stays
        // above zero and no sync is scheduled.
        if (startedCount == 1) {
            CountdownSyncManager.scheduleSync()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount -= 1
    }

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
