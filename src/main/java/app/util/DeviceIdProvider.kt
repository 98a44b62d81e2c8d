/*
 * Returns the device's Settings.Secure.ANDROID_ID for the given context after logging it through
 * Logger. The value is read twice: once for the log and once to return.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

object DeviceIdProvider {

@SuppressLint("HardwareIds")
fun getDeviceId(context: Context): String {
    Logger.logError(
        "devIdX",
        "deviceId:::" + Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        ),
        "DeviceIdGetterTool",
        "getDeviceID"
    )
    return Settings.Secure.getString(
        context.contentResolver,
        Settings.Secure.ANDROID_ID
    )
}
}
