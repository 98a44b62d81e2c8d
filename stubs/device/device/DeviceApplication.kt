/*
 * Stand-in for the parts of the device's process start that Robolectric leaves out: the device has
 * an id, an installed app carries its signing certificate (a placeholder here: the signing key is not part of this
 * tree), and Firebase's init provider (declared in the manifest) runs before the application's
 * onCreate, whereas Robolectric creates content providers only when they are first asked for; the push service
 * has registered the app (PushServiceStandIn). This application is
 * the app's own ProjectApplication (open for this alone; known Robolectric issue 8461) with those
 * steps first. The tests and the start command run
 * on it; the app never uses it.
 */
package device

import android.content.pm.Signature
import android.provider.Settings
import com.google.firebase.FirebaseApp
import com.talnotia.ProjectApplication
import org.robolectric.Shadows

class DeviceApplication : ProjectApplication() {
    override fun onCreate() {
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        Shadows.shadowOf(packageManager).getInternalMutablePackageInfo(packageName).signatures =
            arrayOf(Signature("3082012830"))
        FirebaseApp.initializeApp(this)
        PushServiceStandIn.install(this)
        super.onCreate()
    }
}
