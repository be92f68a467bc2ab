/*
 * Holds a day number paired with a level value.
 */
package com.seltano.clock.focus

internal data class FocusMonthDay(val day: Int, val level: Int)
