/*
 * Pairs a share identifier with the focus snapshot being shared.
 */
package com.seltano.clock.focus

data class PreparedFocusShare(
    val shareId: String,
    val snapshot: FocusShareSnapshot,
)
