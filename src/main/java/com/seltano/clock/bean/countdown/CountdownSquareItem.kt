package com.seltano.clock.bean.countdown

import obrora.FieldAlias

/**
 * Every field has a default, so an object still builds when keys are missing. Absent id, title and
 * targetDate become empty strings, not null.
 */
data class CountdownSquareItem(
    @field:FieldAlias(value = "id", alternate = ["countdownId", "eventId"])
    val id: String = "",
    @field:FieldAlias(value = "title", alternate = ["name"])
    val title: String = "",
    @field:FieldAlias(value = "targetDate", alternate = ["date", "dateStr", "eventDate"])
    val targetDate: String = "",
    @field:FieldAlias(value = "coverImageUrl", alternate = ["coverImage", "imageUrl", "backgroundUrl"])
    val coverImageUrl: String? = null,
    @field:FieldAlias(value = "categoryName", alternate = ["category", "typeName"])
    val categoryName: String? = null,
    @field:FieldAlias(value = "description", alternate = ["desc", "notes"])
    val description: String? = null
)
