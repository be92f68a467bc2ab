/*
 * Holds one countdown event as plain values: start and end dates are each split into separate
 * year, month, day and weekday integers, and the six trailing strings default to null.
 */
package com.seltano.clock.bean.countdown

data class CountdownEventData(
    val title: String,
    val year: Int,
    val month: Int,
    val day: Int,
    val weekDay: Int,
    val categoryId: String,
    val top: Boolean,
    val repeatType: Int,
    val endSwitch: Boolean,
    val endYear: Int,
    val endMonth: Int,
    val endDay: Int,
    val endWeekday: Int,
    val notes: String? = null,
    val coverImage: String? = null,
    val backgroundImage: String? = null,
    val fontAsset: String? = null,
    val coverImageOperation: String? = null,
    val backgroundImageOperation: String? = null
)
