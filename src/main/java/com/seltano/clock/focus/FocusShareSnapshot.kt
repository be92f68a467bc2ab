/*
 * Bundles a session with today's, streak and total figures and one achievement for sharing.
 */
package com.seltano.clock.focus

data class FocusShareSnapshot(
    val session: FocusSession,
    val todayDurationSeconds: Int,
    val streakDays: Int,
    val totalDurationSeconds: Int,
    val achievement: FocusShareAchievement
)
