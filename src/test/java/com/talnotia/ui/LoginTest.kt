/*
 * Checks the login screen in three cases: a seeded customer reaching MainActivity, a wrong
 * password answered with the backend's text in a dialog, and a too-short password stopped by the
 * field's error before any authenticate call. logIn(number, password) builds a fresh LoginActivity
 * and passes it to the inherited logIn overload, which fills and submits the form.
 */
package com.talnotia.ui

import android.app.Activity
import android.widget.EditText
import app.session.AppSession
import com.nar.ecare.R
import com.talnotia.AppTest
import com.talnotia.ui.activities.loginactivity.LoginActivity
import com.talnotia.ui.activities.mainactivity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** J2: logging in with number and password on the login screen. */
class LoginTest : AppTest() {

    private fun logIn(number: String, password: String): LoginActivity =
        Robolectric.buildActivity(LoginActivity::class.java).setup().get().also { logIn(it, number, password) }

    @Test
    fun loginWithSeededCustomerOpensMainScreen() {
        assertEquals(MainActivity::class.java.name, logInAsSeededCustomer().component!!.className)
        // After login the session's customer data must carry the seeded number.
        assertEquals("501234567", AppSession.customerData!!.msisdn)
    }

    @Test
    fun wrongPasswordShowsTheBackendsTextAndStays() {
        val activity = logIn("501234567", "Wrong1234")
        waitFor("the backend's refusal on screen") {
            ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView) }.orEmpty()
                .contains("The mobile number or password is incorrect.")
        }
        // A null next started activity means the refused login opened no other screen.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun tooShortPasswordIsRefusedOnTheScreen() {
        // The call count is taken first, so drop() looks only at calls made by this attempt;
        // earlier logins in the run also call authenticateuser.
        val callsBefore = backend.calls().size
        val activity = logIn("501234567", "123")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The password field's error text must be the app's own tooltip string, which shows the
        // check ran on the screen.
        assertEquals(activity.getString(R.string.login_invalid_password_tooltip),
            activity.findViewById<EditText>(R.id.passwordET).error.toString())
        assertFalse(backend.calls().drop(callsBefore).contains("customerservices/authenticateuser"))
    }

    /**
     * Local overloads let calls read as shadowOf(...) without importing Shadows.shadowOf.
     */
    private fun shadowOf(activity: Activity) = org.robolectric.Shadows.shadowOf(activity)

    private fun shadowOf(looper: android.os.Looper) = org.robolectric.Shadows.shadowOf(looper)
}
