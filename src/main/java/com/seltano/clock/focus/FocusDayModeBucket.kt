/*
 * Holds a labeled day's minutes split over four modes.
 */
package com.seltano.clock.focus

internal data class FocusDayModeBucket(
    val label: String,
    val normalMinutes: Int,
    val flipMinutes: Int,
    val studyMinutes: Int,
    val examMinutes: Int
) {
    /**
     * The sum of all four mode fields, recomputed on every read.
     */
    val totalMinutes: Int
        get() = normalMinutes + flipMinutes + studyMinutes + examMinutes
}
