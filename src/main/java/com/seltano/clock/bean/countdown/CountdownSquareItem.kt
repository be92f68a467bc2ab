/*
 * Holds one countdown entry read from JSON by Gson; each field takes its main key or any listed
 * alternate, so a payload using "name" or "eventDate" still fills title or targetDate, and
 * targetDate stays an unparsed string.
 */
package com.seltano.clock.bean.countdown

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and absent keys leave "" or
 * null.
 */
data class CountdownSquareItem(
    @field:SerializedName(value = "id", alternate = ["countdownId", "eventId"])
    val id: String = "",
    @field:SerializedName(value = "title", alternate = ["name"])
    val title: String = "",
    @field:SerializedName(value = "targetDate", alternate = ["date", "dateStr", "eventDate"])
    val targetDate: String = "",
    @field:SerializedName(value = "coverImageUrl", alternate = ["coverImage", "imageUrl", "backgroundUrl"])
    val coverImageUrl: String? = null,
    @field:SerializedName(value = "categoryName", alternate = ["category", "typeName"])
    val categoryName: String? = null,
    @field:SerializedName(value = "description", alternate = ["desc", "notes"])
    val description: String? = null
)
