/*
 * One countdown event change, with its operation, base revision, change time and optional data.
 */
package com.seltano.clock.bean.countdown

data class CountdownEventChange(
    val changeId: String,
    val eventId: String,
    val operation: CountdownSyncOperation,
    val baseRevision: Long,
    val changedAtMillis: Long,
    val data: CountdownEventData? = null
)
