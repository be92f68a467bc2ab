/*
 * Category fields: a name, a default-category flag and a sort position.
 */
package com.seltano.clock.bean.countdown

data class CountdownCategoryData(val name: String, val defaultCategory: Boolean = false, val sortOrder: Int = 0)
