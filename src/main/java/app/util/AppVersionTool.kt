/*
 * Reads this app's version name from the package manager, returning an empty string on failure.
 */
package app.util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

object AppVersionTool {

    @JvmStatic
    fun getAppVersion(mContext: Context): String {
        var version = ""

        try {
            var pInfo: PackageInfo? = null
            // Flag 0 requests basic package info; NameNotFoundException is logged and leaves pInfo
            // null.
            try {
                pInfo = mContext.packageManager.getPackageInfo(mContext.packageName, 0)

            } catch (e: PackageManager.NameNotFoundException) {

                Logger.logError("appVersion", "error:::" + e.message, "AppVersionTool", "getAppVersion1")
            }

            if (pInfo != null) {
                // A null versionName also maps to empty.
                version = pInfo.versionName ?: ""

            }

        } catch (e: Exception) {
            // Any other exception is logged and the version stays empty.
            Logger.logError("appVersion", "error:::" + e.message, "AppVersionTool", "getAppVersion2")
        }

        return version
    }


}
