/*
 * True when the device's Android API level is at least version.
 */
package app.util

import android.os.Build

object SdkVersionUtil {

    fun isSdkAtLeast(version: Int): Boolean {
        return Build.VERSION.SDK_INT >= version
    }
}
