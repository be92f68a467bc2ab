/*
 * Through @JvmStatic, Java calls RemoteConfig.get(key) directly, and every key answers null.
 */
package obrora

/**
 * The online switches ("showAd", "showRemoveAd", ...) that an online-config service would hand the app.
 * No such service is part of this build, so no key has a value and every caller takes its own default.
 */
object RemoteConfig {
    @JvmStatic
    fun get(key: String): String? = null
}
