/*
 * Holds an hour value paired with a count of minutes.
 */
package com.seltano.clock.focus

internal data class FocusHourBucket(val hour: Int, val minutes: Int)
