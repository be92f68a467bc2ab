/*
 * Stores the white-noise settings (enabled flag, scene id and volume) under three PrefsStore keys
 * and reads them back with defaults: disabled, RAIN and volume 42. Volume is clamped to 0–100 on
 * both save and read, so a stored out-of-range value still comes back in range.
 */
package com.seltano.clock.focus;

import obrora.ArgChecks;
import obrora.DimensionUtils;
import obrora.PrefsStore;

public final class FocusWhiteNoiseConfig {
    public static final FocusWhiteNoiseConfig INSTANCE = new FocusWhiteNoiseConfig();

    private FocusWhiteNoiseConfig() {
    }

    public final boolean isEnabled() {
        return PrefsStore.INSTANCE.getBoolean("focus_white_noise_enabled", false);
    }

    public final void save(boolean enabled, WhiteNoiseScene scene, int volume) {
        ArgChecks.checkParam(scene, "scene");
        PrefsStore.INSTANCE.put("focus_white_noise_enabled", enabled);
        PrefsStore.INSTANCE.put("focus_white_noise_scene", scene.getId());
        PrefsStore.INSTANCE.put("focus_white_noise_volume", DimensionUtils.coerceIn(volume, 0, 100));
    }

    public final WhiteNoiseScene scene() {
        // A missing key yields RAIN's id, and an unknown stored id also becomes RAIN through
        // fromId.
        WhiteNoiseScene selectedScene = WhiteNoiseScene.Companion.fromId(PrefsStore.INSTANCE.getString("focus_white_noise_scene", WhiteNoiseScene.RAIN.getId()));
        // VIP scenes fall back to rain.
        if (selectedScene.getVip()) {
            return WhiteNoiseScene.RAIN;
        }
        return selectedScene;
    }

    public final int volume() {
        return DimensionUtils.coerceIn(PrefsStore.INSTANCE.getInt("focus_white_noise_volume", 42), 0, 100);
    }
}
