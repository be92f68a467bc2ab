/*
 * Parses a date text with two fixed patterns and hands year, 0-based month and day to
 * DateUtil.calDistanceDayCount, so every count here follows that one rule.
 */
package com.seltano.clock.utils

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Day counts for the date texts of the old countdown list ("2026年01月01日 星期四", "2026年1月1日"), and the name of
 * today's weekday.
 */
object TimeClockUtil {

    /** Days from today to the date: above 0 ahead, 0 today, below 0 past; 0 for a text that holds no date. */
    fun daysLast(dateStr: String?): Int {
        val date = parse(dateStr) ?: return 0
        val calendar = Calendar.getInstance().apply { time = date }
        // Calendar.MONTH is 0-based, as calDistanceDayCount expects.
        return DateUtil.calDistanceDayCount(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
    }

    /** Days left until a date ahead. */
    fun daysFutureBetween(dateStr: String?): Int = daysLast(dateStr)

    /** Days passed since a date behind. */
    fun daysLastBetween(dateStr: String?): Int = -daysLast(dateStr)

    /** Today's weekday in the device's language, e.g. 星期四. */
    fun getDayOfWeek(): String = SimpleDateFormat("EEEE", Locale.getDefault()).format(Date())

    /** Reads the year, month and day at the start of the text; what follows them (a weekday) is left. */
    private fun parse(dateStr: String?): Date? {
        val text = dateStr?.trim().orEmpty()
        for (pattern in arrayOf("yyyy年M月d日", "yyyy.M.d")) {
            // Strict parsing rejects impossible dates such as 2026年2月30日 instead of rolling them
            // on.
            val format = SimpleDateFormat(pattern, Locale.CHINA).apply { isLenient = false }
            // The ParsePosition form returns null on failure instead of throwing and need not
            // reach the end of the text, so "2026.1.5 周一" reads as 5 January 2026.
            format.parse(text, ParsePosition(0))?.let { return it }
        }
        return null
    }
}
