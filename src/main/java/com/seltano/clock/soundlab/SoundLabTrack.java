/*
 * Lists ten ambient sound tracks. Each bundles a string id, a display title, an icon drawable, a
 * raw audio resource and a colour resource used for tinting. The id is the lookup key: fromId
 * scans values() in declaration order and returns the first track whose id matches, or null when
 * none does. The static fromId delegates to the nested Companion instance, so both call styles
 * reach one implementation.
 */
package com.seltano.clock.soundlab;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;

import com.seltano.clock.R;

import obrora.ArgChecks;

public enum SoundLabTrack {
    RAIN("rain", "雨声", R.drawable.ic_soundlab_rain, R.raw.wn_rain, R.color.soundlab_track_rain),
    THUNDER("thunder", "雷声", R.drawable.ic_soundlab_thunder, R.raw.wn_thunder,
            R.color.soundlab_track_thunder),
    WAVES("waves", "海浪", R.drawable.ic_soundlab_waves, R.raw.wn_waves, R.color.soundlab_track_wave),
    WIND("wind", "风声", R.drawable.ic_soundlab_wind, R.raw.wn_wind, R.color.soundlab_track_wind),
    FIRE("fire", "篝火", R.drawable.ic_soundlab_fire, R.raw.wn_fire, R.color.soundlab_track_fire),
    BIRDS("birds", "鸟鸣", R.drawable.ic_soundlab_birds, R.raw.wn_birds, R.color.soundlab_track_birds),
    CRICKETS("crickets", "虫鸣", R.drawable.ic_soundlab_crickets, R.raw.wn_crickets,
            R.color.soundlab_track_crickets),
    COFFEE("coffee", "咖啡馆", R.drawable.ic_soundlab_coffee, R.raw.wn_coffee,
            R.color.soundlab_track_cafe),
    BOWL("bowl", "禅钵", R.drawable.ic_soundlab_bowl, R.raw.wn_bowl, R.color.soundlab_track_bowl),
    WHITE("white", "白噪", R.drawable.ic_soundlab_white, R.raw.wn_white, R.color.soundlab_track_white);

    public static final Companion Companion = new Companion();
    /**
     * Used as the key of the adapter's volumes map, so each constant's id must stay distinct.
     */
    private final String id;
    private final String title;
    private final int iconRes;
    private final int audioRes;
    /**
     * Holds an R.color value that the adapter resolves with ContextCompat.getColor for the icon's
     * circle.
     */
    private final int tintRes;

    SoundLabTrack(String id, String title, @DrawableRes int iconRes, @RawRes int audioRes,
            @DrawableRes int tintRes) {
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
        this.audioRes = audioRes;
        this.tintRes = tintRes;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getAudioRes() {
        return audioRes;
    }

    public int getTintRes() {
        return tintRes;
    }

    /** The companion's lookup, as Kotlin callers name it on the enum. */
    public static SoundLabTrack fromId(String id) {
        return Companion.fromId(id);
    }

    public static final class Companion {
        /**
         * Private so the static Companion field is the only instance.
         */
        private Companion() {
        }

        public SoundLabTrack fromId(String id) {
            // A linear scan over ten constants in declaration order; the first match wins.
            SoundLabTrack[] values = SoundLabTrack.values();
            int length = values.length;

            for(int i = 0; i < length; i++) {
                SoundLabTrack track = values[i];
                if (ArgChecks.areEqual(track.getId(), id)) {
                    return track;
                }
            }
            // Yields null instead of throwing when no id matches, so callers must check the
            // result.
            return null;
        }
    }
}
