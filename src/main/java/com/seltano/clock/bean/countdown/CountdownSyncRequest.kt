/*
 * Carries a device's pending category, event and settings changes, with paging, for one sync call.
 */
package com.seltano.clock.bean.countdown

/**
 * fullSync defaults from syncToken: a null or blank token gives true.
 */
data class CountdownSyncRequest(
    val schemaVersion: Int = 1,
    val deviceId: String,
    val syncToken: String? = null,
    val fullSync: Boolean = syncToken.isNullOrBlank(),
    val pageSize: Int = 200,
    val categoryChanges: List<CountdownCategoryChange> = emptyList(),
    val eventChanges: List<CountdownEventChange> = emptyList(),
    val settingsChange: CountdownSettingsChange? = null
)
