/*
 * Carries a session's fields for upload, without pausedAtMillis or reportStatus.
 */
package com.seltano.clock.focus

/**
 * examStages is non-null here, unlike in FocusSession, so a null list cannot be passed through as
 * it is.
 */
data class FocusSessionUploadPayload(
    val sessionId: String,
    val ownerId: String?,
    val mode: String,
    val tag: String,
    val plannedDurationSeconds: Int,
    val actualDurationSeconds: Int,
    val startAtMillis: Long,
    val endAtMillis: Long,
    val completed: Boolean,
    val exitReason: String,
    val whiteNoiseScene: String,
    val pausedDurationMillis: Long,
    val examStages: List<FocusExamStageResult>
)
