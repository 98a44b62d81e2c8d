/*
 * Reports whether the device has an active network that is both available and connected; a Context
 * extension wraps the same check.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager

object InternetConnectivityChecker {
    //Check Internet Connection
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        var connected = false
        try {
            val connectivityManager = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // No active network info gives false; otherwise both isAvailable and isConnected must
            // be true.
            connected =
                connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo!!.isAvailable && connectivityManager.activeNetworkInfo!!
                    .isConnected
        } catch (e: Exception) {
            // Any exception, such as a failed cast of the service, is logged and leaves the result
            // false.
            Logger.logError(
                "InternetConnectivityCheckerTool",
                e.toString(),
                "InternetConnectivityCheckerTool",
                "isNetworkAvailable"
            )
        }

        return connected
    }
}

/**
 * Receiver form of InternetConnectivityChecker.isNetworkAvailable.
 */
fun Context.isNetworkAvailable(): Boolean = InternetConnectivityChecker.isNetworkAvailable(this)
