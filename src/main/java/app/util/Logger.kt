package app.util

import android.util.Log
import com.nar.ecare.BuildConfig

object Logger {

    @JvmStatic
    fun logKeyValue(key: String, value: String) {

        // Release builds log nothing, and any exception from logging is swallowed.
        if (BuildConfig.DEBUG) { // Here we check if it's a debug mode or not
            try {
                if (key != null && value != null)
                    Log.i(key, value)
            } catch (e: Exception) {
            }
        }

    }

    @JvmStatic
    fun logError(key: String, logValue: String, fromClass: String, fromMethod: String) {


        // Release builds log nothing, and any exception from logging is swallowed.
        if (BuildConfig.DEBUG) { // Here we check if it's a debug mode or not
            try {
                if (key != null && logValue != null) {
                    Log.e(key, logValue)
                }

            } catch (e: Exception) {
            }
        }

    }


}
