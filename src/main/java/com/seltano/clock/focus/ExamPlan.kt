/*
 * Stores the exam plan, a list of sections, as JSON in preferences. load, save and encode all pass
 * the list through sanitize, and load falls back to a three-section default when nothing valid is
 * stored. resize scales a plan to a new total and keeps every section at or above
 * MIN_SECTION_MINUTES.
 */
package com.seltano.clock.focus

import obrora.JsonUtils
import obrora.PrefsStore
import kotlin.math.roundToInt

/**
 * 多段考试计划的读取、保存以及自动分配时长。
 */
internal object ExamPlan {
    private const val KEY_EXAM_PLAN = "focus_exam_plan"

    fun load(): List<ExamSection> {
        // A missing, unparsable or oversized plan ends as an empty list, so the caller gets
        // default(90), which is 11, 65 and 14 minutes.
        return sanitize(decode(PrefsStore.getString(KEY_EXAM_PLAN, ""))).ifEmpty { default(90) }.toList()
    }

    fun save(sections: List<ExamSection>) {
        PrefsStore.putString(KEY_EXAM_PLAN, encode(sanitize(sections)))
    }

    fun encode(sections: List<ExamSection>): String = JsonUtils.encode(sanitize(sections))

    fun decode(raw: String?): List<ExamSection> {
        if (raw.isNullOrBlank()) return emptyList()
        // A parse failure becomes an empty list rather than an exception.
        return runCatching {
            JsonUtils.decode(raw, ExamSection::class.java)
        }.getOrNull().orEmpty()
    }

    fun default(totalMinutes: Int): List<ExamSection> {
        val total = totalMinutes.coerceIn(15, MAX_TOTAL_MINUTES)
        // The middle section takes whatever the two outer shares leave. At 15 minutes both shares
        // round to 2, are raised to 5, and leave 5 for the middle section.
        val review = (total * 0.12f).roundToInt().coerceAtLeast(MIN_SECTION_MINUTES)
        val check = (total * 0.16f).roundToInt().coerceAtLeast(MIN_SECTION_MINUTES)
        return listOf(
            ExamSection("审题", review),
            ExamSection("作答", total - review - check),
            ExamSection("检查", check)
        )
    }

    fun resize(sections: List<ExamSection>, totalMinutes: Int): List<ExamSection> {
        var cleaned = sanitize(sections).ifEmpty { default(totalMinutes) }
        // The lower bound guarantees the minimum for each section. Sanitize keeps at most 8
        // sections, so this bound never exceeds 180.
        val target = totalMinutes.coerceIn(cleaned.size * MIN_SECTION_MINUTES, MAX_TOTAL_MINUTES)
        val current = total(cleaned).coerceAtLeast(1)
        var assigned = 0
        // 按原比例分配，并为后续各段保留最少时长；最后一段取剩余的全部时长
        cleaned = cleaned.mapIndexed { index, section ->
            val remaining = target - assigned
            val minutes = if (index == cleaned.lastIndex) {
                remaining
            } else {
                val proportional = (target.toFloat() * section.minutes / current).roundToInt()
                // This cap reserves the minimum for every later section, so the last section never
                // drops below it and the sum equals target exactly. For example, 11/65/14 resized
                // to 60 gives 7, 43 and 10.
                val maxForThis = target - assigned -
                    (cleaned.size - index - 1) * MIN_SECTION_MINUTES
                proportional.coerceAtLeast(MIN_SECTION_MINUTES).coerceAtMost(maxForThis)
            }
            assigned += minutes
            section.copy(minutes = minutes)
        }
        return cleaned.toList()
    }

    fun total(sections: List<ExamSection>): Int = sections.sumOf { it.minutes }

    private fun sanitize(sections: List<ExamSection>): List<ExamSection> {
        val cleaned = sections
            .mapNotNull { section ->
                val name = section.name.trim().take(12)
                if (name.isEmpty()) null
                else section.copy(name = name, minutes = section.minutes.coerceIn(MIN_SECTION_MINUTES, MAX_TOTAL_MINUTES))
            }
            .take(8)
        // A list over MAX_TOTAL_MINUTES is discarded whole, not trimmed.
        return if (total(cleaned) <= MAX_TOTAL_MINUTES) cleaned else emptyList()
    }

    const val MAX_TOTAL_MINUTES = 180
    const val MIN_SECTION_MINUTES = 5
}
