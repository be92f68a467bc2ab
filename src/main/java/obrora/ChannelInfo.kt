/*
 * The channel is read once, on first use, and kept for the process, so every getter returns that
 * same string. matches and currentBrand let callers compare the channel with the device maker.
 */
package obrora

import android.content.pm.PackageManager
import android.os.Build
import java.util.Locale

/**
 * The market channel the app was built for: the manifest's UMENG_CHANNEL meta-data, else "official"
 * (this build has no product flavors). One object for ChannelInfo, ChannelHelper and AppConfig.Channel.
 */
object ChannelInfo {
    @JvmField
    val instance = this

    private const val META_KEY = "UMENG_CHANNEL"
    private const val DEFAULT_CHANNEL = "official"

    /**
     * Lazy, so the package manager is queried only once. A missing bundle, a missing key or a
     * blank value falls back to the default. toString also covers a value the manifest stores as a
     * number.
     */
    private val channelName: String by lazy {
        val context = AppContextProvider.getContext()
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        info.metaData?.get(META_KEY)?.toString()?.takeIf { it.isNotBlank() } ?: DEFAULT_CHANNEL
    }

    @JvmStatic
    fun getChannel(): String = channelName

    @JvmStatic
    fun channel(): String = channelName

    @JvmStatic
    fun getChannelId(): String = channelName

    /** Whether the app came through the store of this brand (e.g. "vivo", "honor"). */
    @JvmStatic
    fun matches(brand: String?): Boolean = channelName.equals(brand, ignoreCase = true)

    /** The device's brand, lower case, for matching a store channel of the same maker. */
    @JvmStatic
    fun currentBrand(): String = (Build.BRAND ?: "").lowercase(Locale.ROOT)
}
