/*
 * Stand-in for the device's push service (Google Play services), which Robolectric lacks. On a
 * device, Firebase Messaging gets the app's push token from that service and keeps it in its token
 * store; from then on FirebaseMessaging.getToken() answers with the stored token. install() puts a
 * token into that store as the registration would. DeviceApplication installs it; the app never
 * uses it.
 */
package device

import android.content.Context
import androidx.core.content.ContextCompat
import com.google.firebase.FirebaseApp
import org.json.JSONObject
import java.io.File

object PushServiceStandIn {

    /** The push token the stand-in registration hands out. */
    const val TOKEN = "push-token-of-this-device"

    fun install(context: Context) {
        val options = FirebaseApp.getInstance().options
        val senderId = options.gcmSenderId ?: options.applicationId.split(":")[1]
        @Suppress("DEPRECATION")
        val appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
        // The store is cleared as a restored backup unless its no-backup marker exists.
        File(ContextCompat.getNoBackupFilesDir(context), "com.google.android.gms.appid-no-backup").createNewFile()
        val entry = JSONObject().put("token", TOKEN).put("appVersion", appVersion)
            .put("timestamp", System.currentTimeMillis())
        context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
            .putString("|T|$senderId|*", entry.toString()).commit()
    }
}
