/*
 * Records one focus session as an immutable value, with durations in seconds and timestamps in
 * milliseconds.
 */
package com.seltano.clock.focus

/**
 * ownerId and examStages are nullable despite their non-null defaults, so readers must handle
 * null.
 */
data class FocusSession(
    val sessionId: String,
    val ownerId: String? = "",
    val mode: String,
    val tag: String,
    val plannedDurationSeconds: Int,
    val actualDurationSeconds: Int,
    val startAtMillis: Long,
    val endAtMillis: Long,
    val completed: Boolean,
    val exitReason: String,
    val whiteNoiseScene: String,
    val pausedAtMillis: Long = 0L,
    val pausedDurationMillis: Long = 0L,
    val examStages: List<FocusExamStageResult>? = emptyList(),
    val reportStatus: String = "pending"
)
