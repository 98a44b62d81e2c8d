package com.talnotia

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.nar.ecare.R
import com.talnotia.ui.activities.loginactivity.LoginActivity
import com.talnotia.ui.fragment.login.LoginFragment
import backend.Backend
import device.AndroidKeyStoreStandIn
import device.DeviceApplication
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * What the tests share: the backend stand-in the app's base-URL setting points at, the keystore
 * stand-in, and waiting for the app's answers on the main looper.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeviceApplication::class)
abstract class AppTest {

    companion object {
        lateinit var backend: Backend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AndroidKeyStoreStandIn.install()
            backend = Backend.start()
            System.setProperty("ecare.baseUrl", backend.baseUrl())
        }
    }

    /** Idles the main looper until [done] holds; fails after [seconds]. */
    fun waitFor(what: String, seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The activity the app started last, launched as the system would. */
    fun nextActivity(): Activity {
        val intent = checkNotNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity) { "no activity started" }
        return org.robolectric.Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().get()
    }

    /** Starts a screen through [start], as the app's own launcher does, and returns it. */
    fun <T : Activity> open(type: Class<T>, start: (Context) -> Unit): T {
        Robolectric.buildActivity(type) // the class is loaded before the start call
        start(ApplicationProvider.getApplicationContext())
        @Suppress("UNCHECKED_CAST")
        return nextActivity() as T
    }

    /** Types the number (as after "+994 ") and password on the login screen and taps "Log in". */
    fun logIn(activity: Activity, number: String, password: String) {
        activity.findViewById<EditText>(R.id.userNameET).setText("+994 $number")
        activity.findViewById<EditText>(R.id.passwordET).setText(password)
        ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragment_container) as LoginFragment)
            .binding.loginButton.performClick()
    }

    /** Logs the seeded customer in on the login screen, as a user does; returns the intent it started. */
    fun logInAsSeededCustomer(number: String = "501234567", password: String = "Secret123"): Intent {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        logIn(login, number, password)
        waitFor("the login to hand on") { shadowOf(login).peekNextStartedActivity() != null }
        return shadowOf(login).nextStartedActivity
    }

    /** The texts of the visible text views under [view]. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The views under [root] whose text is [text]: the shown ones, or with [shownOnly] false the hidden ones too. */
    fun withText(root: View, text: String, shownOnly: Boolean = true): List<View> = when {
        shownOnly && root.visibility != View.VISIBLE -> emptyList()
        root is TextView -> if (root.text.toString() == text) listOf(root) else emptyList()
        root is ViewGroup -> (0 until root.childCount).flatMap { withText(root.getChildAt(it), text, shownOnly) }
        else -> emptyList()
    }

    /** The nearest ancestor of [view] that holds a view with [id]. */
    fun <T : View> near(view: View, id: Int): T {
        var v: View = view
        while (v.findViewById<T>(id) == null) v = v.parent as View
        return v.findViewById(id)
    }
}
