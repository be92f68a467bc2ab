/*
 * Pairs settings data with a revision and millisecond change time.
 */
package com.seltano.clock.bean.countdown

data class CountdownSettingsRecord(
    val revision: Long,
    val changedAtMillis: Long,
    val data: CountdownSettingsData
)
