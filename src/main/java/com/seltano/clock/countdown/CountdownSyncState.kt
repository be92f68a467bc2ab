/*
 * Holds an optional sync token plus revision metadata for each category, each event and the
 * settings.
 */
package com.seltano.clock.countdown

internal data class CountdownSyncState(
    var syncToken: String? = null,
    var categories: MutableMap<String, SyncMeta> = linkedMapOf(),
    var events: MutableMap<String, SyncMeta> = linkedMapOf(),
    var settings: SyncMeta = SyncMeta("settings"),
)
