/*
 * Describes one conflicting change: the entity, the reason and the server's revision.
 */
package com.seltano.clock.bean.countdown

data class CountdownSyncConflict(
    val changeId: String,
    val entityType: String,
    val entityId: String,
    val reason: String,
    val serverRevision: Long
)
