/*
 * Defines the built-in mixes, each a preset with an id, display texts and a map from SoundLabTrack
 * ids to levels. SoundLabMixer.applyPreset passes the levels to applyLevels together with the
 * current master volume.
 */
package com.seltano.clock.soundlab

/**
 * Being a data class, two presets are equal only when all four fields match, including every entry
 * of levels. Level values are read on a 0–100 scale, and the mixer clamps anything outside that
 * range.
 */
data class SoundLabPreset(
    val id: String,
    val title: String,
    val subtitle: String,
    val levels: Map<String, Int>
) {
    companion object {
        /**
         * Six presets, each listing only the tracks that should sound. When a preset is applied,
         * applyLevels sets every unlisted track to 0. For example, switching from focus_start to
         * study_cafe silences birds, crickets, wind and bowl, then plays rain at 10, coffee at 50
         * and thunder at 50, each scaled by the master volume. Within one preset, each track id
         * appears only once.
         */
        val DEFAULTS = listOf(
            SoundLabPreset(
                id = "focus_start",
                title = "晨间开局",
                subtitle = "轻鸟鸣与禅钵，帮助快速进入专注状态",
                levels = mapOf(
                    SoundLabTrack.BIRDS.id to 100,
                    SoundLabTrack.CRICKETS.id to 75,
                    SoundLabTrack.WIND.id to 10,
                    SoundLabTrack.BOWL.id to 50
                )
            ),
            SoundLabPreset(
                id = "study_cafe",
                title = "雨声自习",
                subtitle = "咖啡馆氛围配上雨声，适合长时间学习",
                levels = mapOf(
                    SoundLabTrack.RAIN.id to 10,
                    SoundLabTrack.COFFEE.id to 50,
                    SoundLabTrack.THUNDER.id to 50
                )
            ),
            SoundLabPreset(
                id = "focus_break",
                title = "间歇放松",
                subtitle = "海浪与篝火，番茄钟之间的短暂放空",
                levels = mapOf(
                    SoundLabTrack.WAVES.id to 20,
                    SoundLabTrack.WIND.id to 50,
                    SoundLabTrack.FIRE.id to 60
                )
            ),
            SoundLabPreset(
                id = "deep_read",
                title = "沉浸阅读",
                subtitle = "自然音景衬底，适合读书与精读材料",
                levels = mapOf(
                    SoundLabTrack.BIRDS.id to 75,
                    SoundLabTrack.WIND.id to 25,
                    SoundLabTrack.CRICKETS.id to 75
                )
            ),
            SoundLabPreset(
                id = "desk_sprint",
                title = "桌面冲刺",
                subtitle = "低干扰背景音，适合短时高效输出",
                levels = mapOf(
                    SoundLabTrack.COFFEE.id to 30,
                    SoundLabTrack.RAIN.id to 5
                )
            ),
            SoundLabPreset(
                id = "focus_recover",
                title = "专注收工",
                subtitle = "柔和组合帮助收尾复盘，过渡到休息",
                levels = mapOf(
                    SoundLabTrack.WAVES.id to 5,
                    SoundLabTrack.FIRE.id to 25,
                    SoundLabTrack.BIRDS.id to 25,
                    SoundLabTrack.CRICKETS.id to 25
                )
            )
        )
    }
}
