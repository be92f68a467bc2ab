/*
 * A single instance builds a fresh map on every call, from the context, AppForegroundState,
 * ChannelInfo and DeviceInfo.
 */
package obrora

import android.content.Context

/**
 * The app's own part of DeviceInfo's map: which app, version, channel and install it comes from.
 */
class HeaderProvider private constructor() {
    /**
     * The version code is an int, so it becomes text to fit the map's String values.
     */
    fun getHeaders(context: Context): Map<String, String> = mapOf(
        "packageName" to context.packageName,
        "appVersion" to AppForegroundState.appVersion(),
        "appVersionCode" to AppForegroundState.versionCode().toString(),
        "channel" to ChannelInfo.getChannel(),
        "deviceId" to DeviceInfo.instance.deviceId,
    )

    companion object {
        @JvmField
        val instance = HeaderProvider()
    }
}
