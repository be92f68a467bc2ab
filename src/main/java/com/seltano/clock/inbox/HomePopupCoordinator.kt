/*
 * Holds popup actions back while a busy flag is set and replays them through the main looper once
 * it clears.
 */
package com.seltano.clock.inbox

import android.os.Handler
import android.os.Looper

/**
 * Keeps the home screen's popups apart: while the cloud inbox fetches or shows a message, other popups
 * (the remove-ad guide) wait and run once it is done.
 */
object HomePopupCoordinator {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val waiting = ArrayList<() -> Unit>()
    private var cloudInboxBusy = false

    fun markCloudInboxBusy(busy: Boolean) {
        cloudInboxBusy = busy
        if (!busy && waiting.isNotEmpty()) {
            // The queue is emptied before the posted blocks run, so each runs once; a block that
            // asks again while the flag is set is queued anew.
            val blocks = ArrayList(waiting)
            waiting.clear()
            blocks.forEach { mainHandler.post(it) }
        }
    }

    /** Runs [block] now when the inbox is idle, else when it marks itself free. */
    fun runAfterCloudInbox(block: () -> Unit) {
        if (cloudInboxBusy) waiting.add(block) else block()
    }
}
