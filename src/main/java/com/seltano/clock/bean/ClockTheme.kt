/*
 * Describes one clock-face theme, identified by a theme group and a type. The type picks the
 * display name, preview image and optional wallpaper, and themeStatus marks the theme as free,
 * limited-free or paid. The companion stores the chosen theme as JSON in PrefsStore.
 * getCurrentSelectedTheme reads it back and checks it through selectCanUse and the limited-free
 * date, falling back to DEFAULT/DEFAULT_DARK. Parcel support lets instances travel in Bundles, so
 * writeToParcel and Creator must keep the same field order.
 */
package com.seltano.clock.bean

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.seltano.clock.R
import com.seltano.clock.utils.AccountUtil
import obrora.PrefsStore
import com.seltano.clock.utils.RewardAdPrivilegeManager
import obrora.fromJson
import com.blankj.utilcode.util.TimeUtils
import obrora.toJson

/**
 * The generated data-class equals compares every field, including status and flags, so two copies
 * of the same theme can differ under ==; isSameTheme compares only theme and type.
 */
data class ClockTheme(
    val theme: Int,
    val type: Int,
    val icon: String? = null,
    val iconRes: Int = 0,
    var themeStatus: Int = 0,
    var themeStatusTime: Long = 0,
    var isPreview: Boolean = false,
    var isSelected: Boolean = false,
    var isDarkTip: Boolean = false,
) : Parcelable {


    /**
     * Maps themeStatus to a label: NO_FREE gives an empty string, and any other value, such as the
     * constructor default 0, gives null.
     */
    fun freeType(): String? {
        return when (themeStatus) {
            FREE -> "免费"
            LIMIT_FREE -> "限时免费"
            NO_FREE -> ""
            else -> null
        }
    }

    /**
     * Goes through getCurrentSelectedTheme, so each call reads preferences and can clear an
     * expired limited-free selection as a side effect.
     */
    fun isCurrentSelectedTheme(): Boolean {
        return isSameTheme(getCurrentSelectedTheme())
    }

    fun isSameTheme(theme: ClockTheme?): Boolean {
        return theme != null && theme.theme == this.theme && theme.type == this.type
    }

    /**
     * Any type value without a branch, such as a number outside 0–11, falls to
     * clock_theme_unknown.
     */
    fun nameRes() = when (type) {
        DEFAULT_DARK -> {
            R.string.clock_theme_classic_flip
        }

        DEFAULT_LIGHT -> {
            R.string.clock_theme_classic_light
        }

        CLOCK_1 -> {
            R.string.clock_theme_orbit_dial
        }

        CLOCK_2 -> {
            R.string.clock_theme_mono_ring
        }

        CLOCK_3 -> {
            R.string.clock_theme_solar_arc
        }

        NUMBER_1 -> {
            R.string.clock_theme_airy_mono
        }

        NUMBER_2 -> {
            R.string.clock_theme_digital_stack
        }

        NUMBER_3 -> {
            R.string.clock_theme_obsidian_split
        }

        NUMBER_4 -> {
            R.string.clock_theme_bloom_time
        }

        NUMBER_5 -> {
            R.string.clock_theme_puffy_pop
        }

        NUMBER_6 -> {
            R.string.clock_theme_jelly_charms
        }

        NUMBER_7 -> {
            R.string.clock_theme_gel_garden
        }

        else -> {
            R.string.clock_theme_unknown
        }
    }

    /**
     * DEFAULT_LIGHT and CLOCK_3 have no branch here, so they share the else image with unknown
     * types.
     */
    fun previewRes() = when (type) {
        DEFAULT_DARK -> {
            R.mipmap.icon_clock_default
        }

        CLOCK_1 -> {
            R.mipmap.icon_clock_1
        }

        CLOCK_2 -> {
            R.mipmap.icon_clock_2
        }

        NUMBER_1 -> {
            R.mipmap.icon_clock_3
        }

        NUMBER_2 -> {
            R.mipmap.icon_clock_4
        }

        NUMBER_3 -> {
            R.drawable.ic_clock_theme_observer
        }

        NUMBER_4 -> {
            R.drawable.ic_clock_theme_bloom
        }

        NUMBER_5 -> {
            R.drawable.ic_clock_theme_puffy
        }

        NUMBER_6 -> {
            R.drawable.ic_clock_theme_jelly_charms
        }

        NUMBER_7 -> {
            R.drawable.clock_wallpaper_gel_garden
        }

        else -> {
            R.mipmap.icon_font_dakan
        }
    }

    /**
     * Only NUMBER_7 has a wallpaper; every other type returns 0, which Android never issues as a
     * resource id.
     */
    fun wallpaperRes() = when (type) {
        NUMBER_7 -> R.drawable.clock_wallpaper_gel_garden
        else -> 0
    }

    /**
     * Booleans are written as 1/0 ints, and the order here must match the reads in
     * createFromParcel exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(theme)
        parcel.writeInt(type)
        parcel.writeString(icon)
        parcel.writeInt(iconRes)
        parcel.writeInt(themeStatus)
        parcel.writeLong(themeStatusTime)
        parcel.writeInt(if (isPreview) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isDarkTip) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ClockTheme> {
        /**
         * Reads the fields in the order writeToParcel wrote them; any nonzero int becomes true.
         */
        override fun createFromParcel(parcel: Parcel): ClockTheme {
            return ClockTheme(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<ClockTheme?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val SELECTED_CLOCK_THEME = "SELECTED_CLOCK_THEME"
        const val ALL_CLOCK_THEME = "ALL_CLOCK_THEME"

        /**
         * Values for themeStatus.
         */
        const val FREE = 1
        const val LIMIT_FREE = 2
        const val NO_FREE = 3
        /**
         * Values for the theme group field.
         */
        const val DEFAULT = 1
        const val CLOCK = 2
        const val NUMBER = 3

        /**
         * Values for type, 0 through 11, matched by nameRes and previewRes.
         */
        const val DEFAULT_DARK = 0
        const val DEFAULT_LIGHT = 1
        const val CLOCK_1 = 2
        const val CLOCK_2 = 3
        const val CLOCK_3 = 4
        const val NUMBER_1 = 5
        const val NUMBER_2 = 6
        const val NUMBER_3 = 7
        const val NUMBER_4 = 8
        const val NUMBER_5 = 9
        const val NUMBER_6 = 10
        const val NUMBER_7 = 11

        // Falls back to the default theme when nothing is saved, the saved theme can't be used,
        // or its limited-free period has run out (the saved selection is then cleared).
        fun getCurrentSelectedTheme(): ClockTheme {
            val savedTheme = PrefsStore.instance.getString(SELECTED_CLOCK_THEME, "")
            // An empty stored string means no theme has been saved.
            if (savedTheme.isEmpty()) return ClockTheme(theme = DEFAULT, type = DEFAULT_DARK)
            val clockTheme = savedTheme.fromJson(ClockTheme::class.java)
            Log.d("adcenter", "clockTheme-->  ${clockTheme}")
            if (selectCanUse(clockTheme)) {
                // selectCanUse always accepts LIMIT_FREE, so this date check is what ends it: a
                // theme saved with a themeStatusTime from yesterday is cleared here and the
                // default is returned.
                if (clockTheme.themeStatus == LIMIT_FREE && !TimeUtils.isToday(clockTheme.themeStatusTime)){
                    PrefsStore.instance.putString(SELECTED_CLOCK_THEME, "")
                    return ClockTheme(theme = DEFAULT, type = DEFAULT_DARK)
                }
                return clockTheme
            }
            Log.d("adcenter", "clockTheme--> 使用默认的")
            return ClockTheme(theme = DEFAULT, type = DEFAULT_DARK)
        }

        /**
         * Returns true if any one holds: ad-free privilege, a VIP account, FREE or LIMIT_FREE
         * status, or a stored reward_num other than "0". For example, a NO_FREE theme for a
         * non-VIP user without ad-free and with reward_num "0" gives false. A null theme passes
         * only through the account or reward checks.
         */
        fun selectCanUse(clockTheme: ClockTheme?): Boolean {
            // The count is stored as text and compared with "0" as a string; a missing key reads
            // as "0".
            val hasReward = PrefsStore.instance.getString("reward_num", "0")
            val isAdFree = RewardAdPrivilegeManager.isAdFree()
            val vipCanUse = AccountUtil.getUserInfo()?.isVipUser() ?: false
            val canUse = isAdFree || vipCanUse || clockTheme?.themeStatus == LIMIT_FREE ||
                    clockTheme?.themeStatus == FREE || hasReward != "0"
            Log.d(
                "adcenter",
                "can use clockTheme-->  ${canUse} ${clockTheme}"
            )
            return canUse
        }

        fun saveSelectedTheme(clockTheme: ClockTheme) {
            // Overwrites any earlier selection and stores status and time too, which the
            // limited-free expiry check later depends on.
            PrefsStore.instance.putString(SELECTED_CLOCK_THEME, clockTheme.toJson())
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ClockTheme> = Creator()
    }
}
