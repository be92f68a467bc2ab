/*
 * Plays one looping white-noise scene at a time through a single MediaPlayer built from the
 * application context. start either stops playback, rebuilds the player for a new scene, or
 * adjusts volume and resumes the current player. stop releases the player and clears the scene; it
 * is also called from the error listener and on any failure while building. mediaPlayer and
 * currentScene are assigned together after playback starts and cleared together by stop.
 */
package com.seltano.clock.focus;

import android.content.Context;
import android.media.MediaPlayer;

import obrora.ArgChecks;
import obrora.DimensionUtils;

public final class WhiteNoisePlayer {
    private final Context appContext;
    private WhiteNoiseScene currentScene;
    private MediaPlayer mediaPlayer;

    public WhiteNoisePlayer(Context context) {
        ArgChecks.checkParam(context, "context");
        // Keeping only the application context prevents the player from holding on to an Activity.
        this.appContext = context.getApplicationContext();
    }

    private final void applyVolume(MediaPlayer player, int volume) {
        // Maps 0–100 onto MediaPlayer's 0.0–1.0 gain, so 42 becomes 0.42. Any exception from
        // setVolume is ignored.
        float ratio = DimensionUtils.coerceIn(volume, 0, 100) / 100.0f;
        try {
            player.setVolume(ratio, ratio);
        } catch (Throwable e) {
        }
    }

    private final void prepareAndPlay(WhiteNoiseScene scene, int volume) {
        try {
            // MediaPlayer.create returns null when the resource cannot be prepared; the method
            // then returns with no player and no scene.
            MediaPlayer player = MediaPlayer.create(this.appContext, scene.getAudioRes());
            if (player == null) {
                return;
            }
            MediaPlayer it = player;
            it.setLooping(true);
            applyVolume(it, volume);
            // Returning true marks the error as handled, so the completion callback does not fire;
            // the failed player is released through stop.
            it.setOnErrorListener((mp, what, extra) -> {
                stop();
                return true;
            });
            it.start();
            this.mediaPlayer = it;
            this.currentScene = scene;
        } catch (Throwable e) {
            stop();
        }
    }

    private final void setVolume(int volume) {
        MediaPlayer player = this.mediaPlayer;
        if (player != null) {
            applyVolume(player, volume);
        }
    }

    public final void start(WhiteNoiseScene scene, int volume) {
        ArgChecks.checkParam(scene, "scene");
        int safeVolume = DimensionUtils.coerceIn(volume, 0, 100);
        // NONE, a scene with audio resource 0, or a volume of 0 all mean silence, so the player is
        // released rather than muted.
        if (scene == WhiteNoiseScene.NONE || scene.getAudioRes() == 0 || safeVolume <= 0) {
            stop();
        } else if (this.mediaPlayer == null || this.currentScene != scene) {
            stop();
            prepareAndPlay(scene, safeVolume);
        } else {
            setVolume(safeVolume);
            MediaPlayer player = this.mediaPlayer;
            if (!(player != null && player.isPlaying())) {
                // Resume the paused player; recreate it if resuming fails.
                try {
                    MediaPlayer current = this.mediaPlayer;
                    if (current != null) {
                        current.start();
                    }
                } catch (Throwable e) {
                    stop();
                    prepareAndPlay(scene, safeVolume);
                }
            }
        }
    }

    public final void stop() {
        // Both fields are cleared before stop and release are attempted, so even if those calls
        // throw, the object ends up with no player and no scene.
        this.currentScene = null;
        MediaPlayer old = this.mediaPlayer;
        if (old != null) {
            this.mediaPlayer = null;
            try {
                if (old.isPlaying()) {
                    old.stop();
                }
            } catch (Throwable e) {
            }
            try {
                old.release();
            } catch (Throwable e) {
            }
        }
    }
}
