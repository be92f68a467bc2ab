/*
 * Holds one shareable achievement; displayText defaults to value then unit, so 5 and "h" give
 * "5h".
 */
package com.seltano.clock.focus

data class FocusShareAchievement(
    val type: String,
    val value: Int,
    val title: String,
    val unit: String,
    val quote: String,
    val displayText: String = "$value$unit"
)
