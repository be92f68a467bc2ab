/*
 * Holds one mix: per-track levels and a master volume; a track with a level above zero counts as
 * active.
 */
package com.seltano.clock.soundlab

data class SoundLabMix(
    val id: String,
    val name: String,
    val levels: Map<String, Int>,
    val masterVolume: Int,
    val updatedAt: Long = System.currentTimeMillis(),
) {
    fun activeTrackCount(): Int = levels.values.count { it > 0 }
}
