/*
 * Wraps settings data with change id, base revision and timestamp.
 */
package com.seltano.clock.bean.countdown

data class CountdownSettingsChange(
    val changeId: String,
    val baseRevision: Long,
    val changedAtMillis: Long,
    val data: CountdownSettingsData
)
