/*
 * Mixes looping ambient tracks, keeping one MediaPlayer per track whose level is above zero and
 * scaling each track's volume by a shared master volume. trackVolumes holds a 0–100 level for
 * every SoundLabTrack, while players holds only the tracks that have a player created and started.
 * play and pause flip isPlaying, start or pause those players, and report the change through
 * onPlayingChanged. The sleep timer posts a runnable on the main looper every second, reports the
 * remaining seconds through onTimerTick, and pauses playback when time runs out. Callers should
 * call release when they are done so the pending timer and every player are freed.
 */
package com.seltano.clock.soundlab

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper

class SoundLabMixer(context: Context) {
    var isPlaying: Boolean = false
        private set

    var onPlayingChanged: ((Boolean) -> Unit)? = null
    var onTimerTick: ((Int?) -> Unit)? = null

    private val appContext = context.applicationContext
    private val players = mutableMapOf<String, MediaPlayer>()
    /**
     * Every track id starts at 0, so trackVolume and snapshotLevels report all tracks even before
     * any level is set.
     */
    private val trackVolumes = mutableMapOf<String, Int>().apply {
        SoundLabTrack.entries.forEach { put(it.id, 0) }
    }

    /**
     * Stored as a 0–1 fraction; 0.72 is reported as 72 by masterVolumePercent, which truncates
     * rather than rounds.
     */
    private var masterVolume = 0.72f
    private var timerRunnable: Runnable? = null
    private var timerEndAtMs = 0L
    private val mainHandler = Handler(Looper.getMainLooper())

    fun masterVolumePercent(): Int = (masterVolume * 100).toInt().coerceIn(0, 100)

    fun trackVolume(trackId: String): Int = trackVolumes[trackId] ?: 0

    fun setTrackVolume(trackId: String, volume: Int) {
        val clamped = volume.coerceIn(0, 100)
        trackVolumes[trackId] = clamped
        // A zero level frees the player even while playing. A positive level starts a player only
        // if playback is already on; otherwise the level is just stored until play.
        when {
            clamped <= 0 -> releaseTrack(trackId)
            isPlaying -> ensurePlaying(trackId)
        }
        refreshTrackVolume(trackId)
    }

    fun setMasterVolume(percent: Int) {
        masterVolume = percent.coerceIn(0, 100) / 100f
        refreshAllVolumes()
    }

    /**
     * Passes the current master volume back in, so a preset changes only the track levels.
     */
    fun applyPreset(preset: SoundLabPreset, play: Boolean = true) {
        applyLevels(preset.levels, masterVolumePercent(), play)
    }

    fun clearTracks() {
        SoundLabTrack.entries.forEach { trackVolumes[it.id] = 0 }
        // Iterates over a copy of the keys because releaseTrack removes entries from players.
        players.keys.toList().forEach { releaseTrack(it) }
        if (isPlaying) {
            isPlaying = false
            onPlayingChanged?.invoke(false)
        }
    }

    /**
     * Tracks missing from levels are set to 0. Keys in levels that match no SoundLabTrack are
     * ignored.
     */
    fun applyLevels(levels: Map<String, Int>, master: Int, play: Boolean = true) {
        setMasterVolume(master)
        SoundLabTrack.entries.forEach { track ->
            trackVolumes[track.id] = (levels[track.id] ?: 0).coerceIn(0, 100)
        }
        if (play) {
            play()
        } else {
            refreshAllVolumes()
            // While stopped, players of zeroed tracks are freed, but paused players of tracks that
            // are still audible are kept for the next play.
            if (!isPlaying) {
                players.keys.toList().forEach { id ->
                    if ((trackVolumes[id] ?: 0) <= 0) releaseTrack(id)
                }
            }
        }
    }

    fun snapshotLevels(): Map<String, Int> = trackVolumes.toMap()

    fun toggle(): Boolean {
        if (isPlaying) pause() else play()
        return isPlaying
    }

    /**
     * Zero-level tracks are released here, so after play only audible tracks hold players.
     */
    fun play() {
        isPlaying = true
        SoundLabTrack.entries.forEach { track ->
            if ((trackVolumes[track.id] ?: 0) > 0) {
                ensurePlaying(track.id)
            } else {
                releaseTrack(track.id)
            }
        }
        refreshAllVolumes()
        onPlayingChanged?.invoke(true)
    }

    fun pause() {
        isPlaying = false
        // Players are paused, not released, so play can resume them. A failing player is skipped
        // and the others are still paused.
        players.values.forEach { player ->
            runCatching {
                if (player.isPlaying) player.pause()
            }
        }
        onPlayingChanged?.invoke(false)
    }

    fun setTimerMinutes(minutes: Int?) {
        cancelTimerInternal(notifyZero = false)
        // Null or a non-positive count clears the countdown and reports null instead of starting a
        // timer.
        if (minutes == null || minutes <= 0) {
            timerEndAtMs = 0L
            onTimerTick?.invoke(null)
            return
        }
        // For example, 25 minutes gives 1,500,000 ms. The Long literal keeps the product from
        // overflowing Int.
        timerEndAtMs = System.currentTimeMillis() + minutes * 60_000L
        val runnable = object : Runnable {
            override fun run() {
                // Integer division truncates, so the first tick, about one second in, reports
                // roughly minutes × 60 − 1.
                val remaining = ((timerEndAtMs - System.currentTimeMillis()) / 1000).toInt()
                if (remaining <= 0) {
                    timerEndAtMs = 0L
                    onTimerTick?.invoke(0)
                    pause()
                } else {
                    onTimerTick?.invoke(remaining)
                    mainHandler.postDelayed(this, 1000L)
                }
            }
        }
        timerRunnable = runnable
        // Sends the full count in seconds at once, before the first delayed tick.
        onTimerTick?.invoke(minutes * 60)
        mainHandler.postDelayed(runnable, 1000L)
        if (!isPlaying) play()
    }

    fun release() {
        cancelTimerInternal(notifyZero = false)
        isPlaying = false
        players.keys.toList().forEach { releaseTrack(it) }
        players.clear()
    }

    // ── 内部 ─────────────────────────────────────────────────────────────────

    private fun cancelTimerInternal(notifyZero: Boolean) {
        // Removes any pending tick so an earlier countdown cannot keep running next to the new
        // one.
        timerRunnable?.let { mainHandler.removeCallbacks(it) }
        timerRunnable = null
        timerEndAtMs = 0L
        if (notifyZero) onTimerTick?.invoke(null)
    }

    private fun ensurePlaying(trackId: String) {
        // Ids that match no SoundLabTrack are ignored.
        val track = SoundLabTrack.fromId(trackId) ?: return
        val existing = players[trackId]
        if (existing == null) {
            createAndStart(track)
            return
        }
        // If resuming the existing player throws, it is dropped and replaced with a fresh one.
        runCatching {
            if (!existing.isPlaying) existing.start()
        }.onFailure {
            releaseTrack(trackId)
            createAndStart(track)
        }
    }

    private fun createAndStart(track: SoundLabTrack) {
        runCatching {
            // A null from create returns from createAndStart, leaving the track without a player.
            val player = MediaPlayer.create(appContext, track.audioRes) ?: return
            player.isLooping = true
            // On a playback error the track's player is dropped. Returning true marks the error as
            // handled.
            player.setOnErrorListener { _, _, _ ->
                releaseTrack(track.id)
                true
            }
            // The volume is set before start so the track does not begin at full volume.
            applyVolume(player, trackVolumes[track.id] ?: 0)
            player.start()
            players[track.id] = player
        }.onFailure {
            releaseTrack(track.id)
        }
    }

    private fun refreshAllVolumes() {
        players.forEach { (id, player) ->
            applyVolume(player, trackVolumes[id] ?: 0)
        }
    }

    private fun refreshTrackVolume(trackId: String) {
        players[trackId]?.let { applyVolume(it, trackVolumes[trackId] ?: 0) }
    }

    private fun applyVolume(player: MediaPlayer, percent: Int) {
        // For example, a track at 50 with master 0.72 plays at 0.36 on both channels.
        val v = (percent.coerceIn(0, 100) / 100f) * masterVolume
        runCatching { player.setVolume(v, v) }
    }

    private fun releaseTrack(trackId: String) {
        // Does nothing for a track that has no player.
        val player = players.remove(trackId) ?: return
        runCatching { if (player.isPlaying) player.stop() }
        runCatching { player.release() }
    }
}
