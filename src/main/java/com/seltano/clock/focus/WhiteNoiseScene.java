/*
 * Defines the selectable white-noise scenes, each with a persisted id, display text and icon, a
 * cover drawable, a VIP flag and a raw audio resource. NONE has audio resource 0, which
 * WhiteNoisePlayer treats as silence. The companion maps stored ids back to scenes, falling back
 * to RAIN, and builds the picker list of non-VIP scenes in declaration order.
 */
package com.seltano.clock.focus;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;

import com.seltano.clock.R;

import java.util.ArrayList;
import java.util.List;

import obrora.ArgChecks;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WhiteNoiseScene {
    NONE("none", "关闭", "×", R.drawable.bg_noise_cover_off, "—", "静音", false, 0),
    WHITE("white", "白噪", "≈", R.drawable.bg_noise_cover_white, "循环", "12.6万", false, R.raw.wn_white),
    RAIN("rain", "雨声", "☔", R.drawable.bg_noise_cover_rain, "循环", "135.4万", false, R.raw.wn_rain),
    WAVE("wave", "海浪", "~", R.drawable.bg_noise_cover_wave, "循环", "86.2万", false, R.raw.wn_waves),
    CAFE("cafe", "咖啡馆", "☕", R.drawable.bg_noise_cover_cafe, "循环", "54.8万", false, R.raw.wn_coffee),
    FOREST("forest", "森林", "♧", R.drawable.bg_noise_cover_forest, "循环", "41.3万", false, R.raw.wn_forest),
    STREAM("stream", "溪流", "〰", R.drawable.bg_noise_cover_stream, "循环", "33.9万", false, R.raw.wn_stream),
    BIRDS("birds", "鸟鸣", "♬", R.drawable.bg_noise_cover_birds, "循环", "27.5万", false, R.raw.wn_birds),
    FIRE("fire", "篝火", "♨", R.drawable.bg_noise_cover_fire, "循环", "24.2万", false, R.raw.wn_fire),
    /**
     * FIREPLACE and PARK reuse the fire and birds audio and are VIP. pickerItems leaves them out,
     * and FocusWhiteNoiseConfig.scene replaces them with RAIN.
     */
    FIREPLACE("fireplace", "壁炉", "♨", R.drawable.bg_noise_cover_fire, "循环", "28.1万", true, R.raw.wn_fire),
    PARK("park", "日间小憩", "☀", R.drawable.bg_noise_cover_park, "循环", "19.7万", true, R.raw.wn_birds);

    public static final Companion Companion = new Companion(null);
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * An audio resource of 0 means the scene has no sound; WhiteNoisePlayer.start stops playback
     * for such scenes.
     */
    private final int audioRes;
    private final int coverRes;
    private final String durationLabel;
    private final String icon;
    /**
     * This is the value saved by FocusWhiteNoiseConfig and matched by fromId. Ids must stay
     * unique, because fromId returns the first match.
     */
    private final String id;
    private final String playCountLabel;
    private final String title;
    /**
     * A VIP scene is left out of pickerItems and is never returned by FocusWhiteNoiseConfig.scene.
     */
    private final boolean vip;

    WhiteNoiseScene(String id, String title, String icon, @DrawableRes int coverRes, String durationLabel, String playCountLabel, boolean vip, @RawRes int audioRes) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.coverRes = coverRes;
        this.durationLabel = durationLabel;
        this.playCountLabel = playCountLabel;
        this.vip = vip;
        this.audioRes = audioRes;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getAudioRes() {
        return this.audioRes;
    }

    public final int getCoverRes() {
        return this.coverRes;
    }

    public final String getDurationLabel() {
        return this.durationLabel;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getId() {
        return this.id;
    }

    public final String getPlayCountLabel() {
        return this.playCountLabel;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean getVip() {
        return this.vip;
    }

    // Bits 0x40 and 0x80 of the mask select the defaults for vip and audioRes.
    WhiteNoiseScene(String id, String title, String icon, int coverRes, String durationLabel, String playCountLabel, boolean vip, int audioRes, int mask, DefaultConstructorMarker marker) {
        // Example: mask 192 (64|128) gives vip false and audioRes 0, whatever values were passed
        // for them.
        this(id, title, icon, coverRes, durationLabel, playCountLabel, (mask & 64) != 0 ? false : vip, (mask & 128) != 0 ? 0 : audioRes);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Scans the scenes in declaration order and returns the first whose id equals the
         * argument. An unmatched id yields RAIN, so the result is never null.
         */
        public final WhiteNoiseScene fromId(String id) {
            WhiteNoiseScene value = null;
            WhiteNoiseScene[] scenes = WhiteNoiseScene.values();
            int length = scenes.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    break;
                }
                WhiteNoiseScene element = scenes[index];
                if (!ArgChecks.areEqual(element.getId(), id)) {
                    index++;
                } else {
                    value = element;
                    break;
                }
            }
            WhiteNoiseScene it = value;
            return it == null ? WhiteNoiseScene.RAIN : it;
        }

        /**
         * Builds a new list on every call, keeping declaration order. This gives NONE through
         * BIRDS, with FIREPLACE and PARK omitted.
         */
        public final List<WhiteNoiseScene> pickerItems() {
            WhiteNoiseScene[] scenes = WhiteNoiseScene.values();
            ArrayList<WhiteNoiseScene> destination = new ArrayList<>();
            for (WhiteNoiseScene it : scenes) {
                if (!it.getVip()) {
                    destination.add(it);
                }
            }
            return destination;
        }
    }
}
