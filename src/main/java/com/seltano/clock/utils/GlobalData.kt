/*
 * A process-wide singleton: countDownTip is a plain field set and read elsewhere, while
 * inspirational is recomputed from prefs on every read.
 */
package com.seltano.clock.utils

import com.seltano.clock.bean.InspirationalBean
import obrora.JsonUtils
import obrora.PrefsStore

/**
 * What the clock and menu screens show in their tip line: the countdown reminder of the day (set by
 * MainActivityPresenter.setCurrentDayRemind) and the quote taken from the quote list.
 */
class GlobalData private constructor() {

    var countDownTip: String? = null

    /**
     * The quote of prefs `inspirational_list`: a random one when `inspirational_random` is on, else the checked one.
     */
    val inspirational: String?
        get() {
            val list = JsonUtils.fromJsonList(PrefsStore.getString("inspirational_list", ""), InspirationalBean::class.java)
            // A null or empty list yields null.
            if (list.isNullOrEmpty()) return null
            // Random mode picks anew on each read, so two reads can differ.
            if (PrefsStore.getBoolean("inspirational_random", false)) return list.random().name
            // Otherwise the first checked entry is used; with none checked the result is null.
            return list.firstOrNull { it.checkState }?.name
        }

    companion object {
        private val single = GlobalData()

        @JvmStatic
        fun getInstance(): GlobalData? = single
    }
}
