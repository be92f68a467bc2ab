package com.seltano.clock.bean.countdown

/** Sync record for one countdown category at a given revision. */
data class CountdownCategoryRecord(
    val categoryId: String,
    val revision: Long,
    val operation: CountdownSyncOperation,
    val changedAtMillis: Long,
    val data: CountdownCategoryData? = null
)
