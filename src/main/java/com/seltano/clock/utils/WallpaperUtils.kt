package com.seltano.clock.utils

import com.seltano.clock.base.ConstantsApp
import obrora.PrefsStore

/**
 * The clock background the user set (ImageActivity and ImageDetailActivity store it).
 */
object WallpaperUtils {

    /** The URL or file path of the wallpaper set, empty when none is. */
    @JvmStatic
    fun getActiveWallpaperUrl(): String = PrefsStore.getString(ConstantsApp.WALLPAPER_URL, "")
}
