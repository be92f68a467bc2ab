/*
 * Holds one exam stage's planned and actual seconds.
 */
package com.seltano.clock.focus

/**
 * 考试模式单段的计划时长和实际专注时长。
 */
data class FocusExamStageResult(
    val name: String,
    val plannedSeconds: Int,
    val actualSeconds: Int = 0
) {
    /**
     * This is zero while actual stays within plan. For example, planned 600 and actual 660 gives
     * 60.
     */
    val overtimeSeconds: Int
        get() = (actualSeconds - plannedSeconds).coerceAtLeast(0)
}
