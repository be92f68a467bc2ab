/*
 * Limits a feedback reminder to once per seven days by storing the last-shown time in PrefsStore.
 * Callers check shouldShow and call markShown after showing it.
 */
package com.seltano.clock.utils

import obrora.PrefsStore
import java.util.concurrent.TimeUnit

object FeedbackReminder {
    private const val LAST_SHOWN_KEY_PREFIX = "feedback_reminder_last_shown_"
    private const val DEFAULT_VERSION = "202601012"
    private val intervalMs: Long = TimeUnit.DAYS.toMillis(7)

    private val storageKey: String
        get() = LAST_SHOWN_KEY_PREFIX + DEFAULT_VERSION

    fun shouldShow(now: Long = System.currentTimeMillis()): Boolean {
        val lastShownAt = PrefsStore.getLong(storageKey, 0L)
        // Shows when the reminder was never shown, when the clock has moved back (negative gap),
        // or after at least 604,800,000 ms.
        return lastShownAt == 0L || now - lastShownAt < 0L || now - lastShownAt >= intervalMs
    }

    fun markShown(now: Long = System.currentTimeMillis()) {
        PrefsStore.put(storageKey, now)
    }
}
