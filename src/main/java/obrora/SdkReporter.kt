/*
 * report only writes a debug log line naming the activity's simple class name, id and count.
 */
package obrora

import android.app.Activity

/**
 * The hook through which a screen reports itself to an outside SDK when it is created. No such SDK
 * is part of this build, so the report is only logged.
 */
object SdkReporter {
    @JvmStatic
    @JvmOverloads
    fun report(activity: Activity, id: Int = 0, count: Int = 1) {
        Logger.debug("SdkReporter", "${activity.javaClass.simpleName} id=$id count=$count")
    }
}
