package com.seltano.clock.focus

/**
 * 多段考试计划中的一段。
 */
internal data class ExamSection(val name: String, val minutes: Int)
