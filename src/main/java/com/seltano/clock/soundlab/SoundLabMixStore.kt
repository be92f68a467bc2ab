/*
 * Stores sound-lab mixes as JSON strings in PrefsStore. It keeps a newest-first list of at most
 * eight custom mixes, plus one focus mix with a separate applied flag. Both save paths trim the
 * name, fill a level for every SoundLabTrack clamped to 0–100, and stamp the current time before
 * encoding. Decoding drops entries that lack an id or have every track silent. A parse failure
 * yields an empty list or null instead of throwing.
 */
package com.seltano.clock.soundlab

import org.json.JSONArray
import org.json.JSONObject
import obrora.PrefsStore

object SoundLabMixStore {
    private const val KEY_CUSTOMS = "soundlab_custom_mixes_v1"
    private const val KEY_FOCUS_MIX = "soundlab_focus_mix_v1"
    private const val KEY_FOCUS_APPLIED = "soundlab_focus_applied_v1"
    private const val MAX_CUSTOMS = 8

    fun listCustoms(): List<SoundLabMix> =
        decodeList(PrefsStore.getString(KEY_CUSTOMS, ""))

    fun saveCustom(mix: SoundLabMix): SoundLabMix {
        val normalized = mix.copy(
            name = mix.name.trim().ifEmpty { "我的混音" },
            levels = normalizeLevels(mix.levels),
            masterVolume = mix.masterVolume.coerceIn(0, 100),
            updatedAt = System.currentTimeMillis(),
        )
        // Removing the same id first turns a re-save into an update that moves the mix to the
        // front, not a duplicate entry.
        val list = listCustoms().filter { it.id != normalized.id }.toMutableList()
        list.add(0, normalized)
        // Trims from the tail, so with eight stored, saving a ninth new mix drops the one last in
        // the list.
        while (list.size > MAX_CUSTOMS) list.removeAt(list.lastIndex)
        PrefsStore.put(KEY_CUSTOMS, encodeList(list))
        return normalized
    }

    fun deleteCustom(id: String) {
        val list = listCustoms().filter { it.id != id }
        PrefsStore.put(KEY_CUSTOMS, encodeList(list))
        // If the deleted mix is also the focus mix, the flag is cleared and the stored mix is
        // blanked, so savedMix then returns null.
        if (savedMix()?.id == id) {
            clearFocusApply()
            PrefsStore.put(KEY_FOCUS_MIX, "")
        }
    }

    fun savedMix(): SoundLabMix? =
        decodeMix(PrefsStore.getString(KEY_FOCUS_MIX, ""))

    fun applyToFocus(mix: SoundLabMix) {
        val saved = mix.copy(
            name = mix.name.trim().ifEmpty { "当前专注混音" },
            levels = normalizeLevels(mix.levels),
            masterVolume = mix.masterVolume.coerceIn(0, 100),
            updatedAt = System.currentTimeMillis(),
        )
        PrefsStore.put(KEY_FOCUS_MIX, encodeMix(saved))
        PrefsStore.put(KEY_FOCUS_APPLIED, true)
    }

    fun clearFocusApply() {
        PrefsStore.put(KEY_FOCUS_APPLIED, false)
    }

    fun setFocusApplied(applied: Boolean) {
        // Refuses to set the flag when no decodable focus mix is stored; clearing it is always
        // written.
        if (applied && savedMix() == null) return
        PrefsStore.put(KEY_FOCUS_APPLIED, applied)
    }

    fun isFocusMixApplied(): Boolean =
        PrefsStore.getBoolean(KEY_FOCUS_APPLIED, false)

    /**
     * The mix stays stored while the flag is off; it is just not returned.
     */
    fun focusMix(): SoundLabMix? = if (isFocusMixApplied()) savedMix() else null

    /**
     * Keys outside SoundLabTrack are dropped and missing tracks become 0; for example, a raw 150
     * becomes 100 and a raw -5 becomes 0.
     */
    fun normalizeLevels(raw: Map<String, Int>): Map<String, Int> =
        SoundLabTrack.values().associate { track ->
            track.id to (raw[track.id] ?: 0).coerceIn(0, 100)
        }

    private fun encodeList(list: List<SoundLabMix>): String {
        val arr = JSONArray()
        for (item in list) arr.put(encodeMixObject(item))
        return arr.toString()
    }

    private fun decodeList(json: String): List<SoundLabMix> {
        if (json.isBlank()) return emptyList()
        // A malformed array or a non-object element throws inside the block, so the whole list
        // decodes as empty rather than partially.
        return runCatching {
            val arr = JSONArray(json)
            buildList {
                for (i in 0 until arr.length()) {
                    decodeMixObject(arr.getJSONObject(i))?.let { add(it) }
                }
            }
        }.getOrElse { emptyList() }
    }

    private fun encodeMix(mix: SoundLabMix): String =
        encodeMixObject(mix).toString()

    private fun encodeMixObject(mix: SoundLabMix): JSONObject =
        JSONObject().apply {
            put("id", mix.id)
            put("name", mix.name)
            put("masterVolume", mix.masterVolume)
            put("updatedAt", mix.updatedAt)
            put("levels", JSONObject().apply {
                for ((trackId, level) in mix.levels) put(trackId, level)
            })
        }

    private fun decodeMix(json: String): SoundLabMix? {
        if (json.isBlank()) return null
        return runCatching { decodeMixObject(JSONObject(json)) }.getOrNull()
    }

    private fun decodeMixObject(obj: JSONObject): SoundLabMix? {
        // An entry with a blank or missing id yields null and is skipped by decodeList.
        val id = obj.optString("id").takeIf { it.isNotBlank() } ?: return null
        val name = obj.optString("name").ifBlank { "我的混音" }
        // A missing masterVolume defaults to 72, and a missing timestamp becomes the time of
        // decoding.
        val masterVolume = obj.optInt("masterVolume", 72).coerceIn(0, 100)
        val updatedAt = obj.optLong("updatedAt", System.currentTimeMillis())
        val levelsObj = obj.optJSONObject("levels") ?: JSONObject()
        // Levels are rebuilt from SoundLabTrack, as in normalizeLevels, so unknown keys in stored
        // JSON are ignored and absent ones read as 0.
        val levels = SoundLabTrack.values().associate { track ->
            track.id to levelsObj.optInt(track.id, 0).coerceIn(0, 100)
        }
        // A mix in which every track is silent is discarded.
        if (levels.values.none { it > 0 }) return null
        return SoundLabMix(
            id = id,
            name = name,
            levels = levels,
            masterVolume = masterVolume,
            updatedAt = updatedAt,
        )
    }
}
