/*
 * An immutable value holding a tag, a minutes number and a count, compared by all three fields.
 */
package com.seltano.clock.focus

data class FocusTagBucket(
    val tag: String,
    val minutes: Int,
    val count: Int,
)
