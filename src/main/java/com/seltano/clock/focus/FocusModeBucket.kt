/*
 * Holds a mode's label, minutes, count and color value.
 */
package com.seltano.clock.focus

internal data class FocusModeBucket(
    val mode: String,
    val label: String,
    val minutes: Int,
    val count: Int,
    val color: Int
)
