/*
 * Starts the splash screen under Robolectric and checks which screen it opens next, with and
 * without a stored session, and how it reacts to the app versions the backend reports.
 * startedFromSplash waits until the splash finishes and returns the class of the activity it
 * started. The update test changes the backend's versions and restores them in finally, so other
 * tests see the usual values.
 */
package com.talnotia.ui

import com.nar.ecare.R
import com.talnotia.AppTest
import com.talnotia.ui.activities.loginactivity.LoginActivity
import com.talnotia.ui.activities.mainactivity.MainActivity
import com.talnotia.ui.activities.splashactivity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

/** J1: the splash screen checks the app version, then opens login or, with a stored session, the main screen. */
class StartTest : AppTest() {

    /**
     * The splash must finish before its next started intent is read; if nothing was started, the
     * intent is null and the test fails here.
     */
    private fun startedFromSplash(): String {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("the splash screen to hand on") { splash.isFinishing }
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    @Test
    fun startWithoutSessionOpensLogin() {
        assertEquals(LoginActivity::class.java.name, startedFromSplash())
        // The version check request was made on the way to login.
        assertTrue(backend.calls().contains("generalservices/verifyappversion"))
    }

    @Test
    fun startWithStoredSessionOpensMainScreen() {
        // Only the stored session the login leaves behind matters here; its returned value is
        // unused.
        logInAsSeededCustomer()
        assertEquals(MainActivity::class.java.name, startedFromSplash())
    }

    @Test
    fun updateCheckAsksForAnOptionalUpdateAndInsistsOnARequiredOne() {
        try {
            // With the first value above the second, the splash only asks; the dialog is cast to
            // AlertDialog to reach its buttons, and the negative button declines, after which the
            // splash goes on to login.
            backend.setAppVersions("1.2.0", "1.0.0")
            val asked = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            waitFor("the update question") { ShadowDialog.getLatestDialog()?.isShowing == true }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            waitFor("the splash screen to hand on") { asked.isFinishing }
            assertEquals(LoginActivity::class.java.name, shadowOf(asked).nextStartedActivity.component!!.className)

            // With both values equal the update becomes required: a message whose OK opens the
            // store page.
            backend.setAppVersions("1.2.0", "1.2.0")
            val forced = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            waitFor("the required-update message") {
                ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) }
                    ?.contains("This version is no longer supported. Please update the app to continue.") == true
            }
            ShadowDialog.getLatestDialog()!!.findViewById<TextView>(R.id.okButton).performClick()
            // OK must start a VIEW intent for the store page and finish the splash without
            // starting any other screen.
            val store = shadowOf(forced).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, store.action)
            assertTrue(store.dataString!!.startsWith("https://play.google.com/"))
            assertTrue(forced.isFinishing && shadowOf(forced).nextStartedActivity == null)
        } finally {
            // Restores the backend's usual versions even when an assertion fails.
            backend.setAppVersions("1.1.28", "1.0.0")
        }
    }
}
