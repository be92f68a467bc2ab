/*
 * Describes one synced entity by its id, a revision counter and a fingerprint.
 */
package com.seltano.clock.countdown

internal data class SyncMeta(
    var entityId: String = "",
    var revision: Long = 0,
    var fingerprint: String = "",
)
