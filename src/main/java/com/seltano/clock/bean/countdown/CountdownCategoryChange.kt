/*
 * One category change, with its operation, base revision, change time and optional category data.
 */
package com.seltano.clock.bean.countdown

data class CountdownCategoryChange(
    val changeId: String,
    val categoryId: String,
    val operation: CountdownSyncOperation,
    val baseRevision: Long,
    val changedAtMillis: Long,
    val data: CountdownCategoryData? = null
)
