/*
 * Stand-in for the efs memory-leak SDK's DeviceInfo (com.efs.sdk.memleaksdk.monitor.internal), which no registry here
 * serves: the device facts that the SDK's leak filters (SamsungLeakFilter) match on.
 */
package com.efs.sdk.memleaksdk.monitor.internal

class DeviceInfo(val manufacturer: String, val sdkInt: Int)
