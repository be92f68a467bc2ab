/*
 * Each switch calls RemoteConfig.get on every call. Any value other than the exact text "false"
 * leaves a show switch on, while closeAd needs the exact text "true".
 */
package obrora

/**
 * The ad switches of the online config (RemoteConfig). The show switches are on unless the config
 * says "false", as MainActivity reads "showAd"; closing a reward video early is allowed only when
 * the config says "true".
 */
object AdConfig {
    @JvmStatic
    fun isAdEnabled() = RemoteConfig.get("showAd") != "false"

    @JvmStatic
    fun isInterstitialEnabled() = RemoteConfig.get("showInterstitialAd") != "false"
}

object AdSwitch {
    /**
     * The object itself, for callers that reach it through a field.
     */
    @JvmField
    val config = this

    fun isCloseAdEnabled() = RemoteConfig.get("closeAd") == "true"
}
