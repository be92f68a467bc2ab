/*
 * Predicate that is true only when manufacturer equals lowercase "samsung" and sdkInt is 27; it
 * exposes one shared instance.
 */
package com.efs.sdk.memleaksdk.monitor.internal

/**
 * Matches Samsung devices running API level 27.
 */
class SamsungLeakFilter : (DeviceInfo) -> Boolean {
    override fun invoke(deviceInfo: DeviceInfo): Boolean =
        deviceInfo.manufacturer == "samsung" && deviceInfo.sdkInt == 27

    companion object {
        @JvmField
        val instance = SamsungLeakFilter()
    }
}
