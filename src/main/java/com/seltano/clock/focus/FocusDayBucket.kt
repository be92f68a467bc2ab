/*
 * Holds one day's label with its total minutes.
 */
package com.seltano.clock.focus

internal data class FocusDayBucket(val label: String, val minutes: Int)
