/*
 * Holds a month's total minutes, longest session, and start and end strings.
 */
package com.seltano.clock.focus

internal data class FocusMonthSummary(
    val totalMinutes: Int,
    val longestSessionMinutes: Int,
    val earliestStart: String,
    val latestEnd: String
)
