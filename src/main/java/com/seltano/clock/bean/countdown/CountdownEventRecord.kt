/*
 * Tags one event's optional data with revision, operation and change time.
 */
package com.seltano.clock.bean.countdown

data class CountdownEventRecord(
    val eventId: String,
    val revision: Long,
    val operation: CountdownSyncOperation,
    val changedAtMillis: Long,
    val data: CountdownEventData? = null
)
