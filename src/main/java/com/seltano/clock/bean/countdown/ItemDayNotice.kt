package com.seltano.clock.bean.countdown

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One countdown event as the list and the card show it: leftDay counts days from today (above 0 ahead, 0 today,
 * below 0 past); month is 1-based; weekDay is 1 (Sunday) to 7.
 */
@Parcelize
class ItemDayNotice(
    var id: Int = 0,
    var title: String = "",
    var leftDay: Int = 0,
    var year: Int = 0,
    var month: Int = 0,
    var day: Int = 0,
    var weekDay: Int = 0,
    var lastUpdateTime: Long = 0L,
    var coverImage: String? = null,
    var backgroundImage: String? = null,
    var fontAsset: String? = null
) : Parcelable
