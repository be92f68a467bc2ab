/*
 * Parses the stored setting list afresh on each query, so every answer reflects the last saved
 * switches; the singleton itself holds no state.
 */
package com.seltano.clock.utils

import com.seltano.clock.bean.SettingItemBean
import obrora.JsonUtils
import obrora.PrefsStore

/**
 * Reads the home-screen switches from the setting list that MainActivity seeds (prefs `setting_item_list`, one
 * SettingItemBean per entry of R.array.setting_list, its id the index): 0 24-hour clock, 1 week and seconds,
 * 2 date in the tip, 3 page sound, 4 flip divider lines.
 */
class SettingItemUtil private constructor() {

    /** The stored state of the switch with id [i]; off when the list has no such entry. */
    fun getSwitchState(i: Int): Boolean {
        val items = JsonUtils.fromJsonList(PrefsStore.getString(SETTING_ITEM_LIST, ""), SettingItemBean::class.java)
        // Matched by id, not by position; the first entry with that id wins, and a null list gives
        // false.
        return items?.firstOrNull { it.id == i }?.switchState ?: false
    }

    companion object {
        private const val SETTING_ITEM_LIST = "setting_item_list"
        private val single = SettingItemUtil()

        /** Null until the setting list has been seeded, so callers keep their own defaults. */
        @JvmStatic
        fun getInstance(): SettingItemUtil? =
            if (PrefsStore.getString(SETTING_ITEM_LIST, "").isEmpty()) null else single

        /**
         * Renames the JVM getter to instance() so it does not clash with the getInstance()
         * function above.
         */
        @get:JvmName("instance")
        val instance: SettingItemUtil?
            get() = getInstance()
    }
}
