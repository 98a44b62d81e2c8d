/*
 * Drives the e-mail and change-password screens after logging in as the seeded customer, and
 * checks what reaches the test backend and what the screen shows back. Each test opens its screen
 * through the screen's own start call, types into fields by id and taps the submit button. It then
 * polls the backend's customer record, its call log or the texts of the latest dialog.
 */
package com.talnotia.ui

import android.app.Activity
import android.widget.EditText
import com.nar.ecare.R
import com.talnotia.AppTest
import com.talnotia.ui.activities.changepassword.ChangePasswordActivity
import com.talnotia.ui.activities.emailactivity.EmailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J12 and J13: the account screens, logged in as the seeded customer, against the stand-in. */
class AccountTest : AppTest() {

    private fun type(activity: Activity, id: Int, value: String) = activity.findViewById<EditText>(id).setText(value)

    /**
     * Gives an empty list while no dialog has been shown yet, so waitFor keeps polling instead of
     * failing on a null.
     */
    private fun dialogTexts(): List<String> =
        ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView) }.orEmpty()

    @Test
    fun emailChangeReachesTheStandIn() {
        logInAsSeededCustomer()
        val screen = open(EmailActivity::class.java) { EmailActivity.start(it) }
        type(screen, R.id.emailInput, "new.address@example.com")
        screen.findViewById<android.view.View>(R.id.updateEmailButton).performClick()
        // The update reaches the backend asynchronously, so the stored profile is polled rather
        // than read once.
        waitFor("the e-mail in the stand-in") { backend.customer("501234567").profile["email"] == "new.address@example.com" }
        waitFor("the stand-in's answer on the screen") { dialogTexts().contains("Your e-mail address has been updated.") }

        // A domain with a subdomain, a digit, a hyphen and capitals is valid too.
        type(screen, R.id.emailInput, "Ann.Lee@mail.Example-2.com")
        screen.findViewById<android.view.View>(R.id.updateEmailButton).performClick()
        waitFor("the second e-mail in the stand-in") { backend.customer("501234567").profile["email"] == "Ann.Lee@mail.Example-2.com" }
    }

    @Test
    fun invalidEmailIsRefusedOnTheScreen() {
        logInAsSeededCustomer()
        val screen = open(EmailActivity::class.java) { EmailActivity.start(it) }
        // The call log is counted before the tap, so only calls made after it are checked below.
        val before = backend.calls().size
        type(screen, R.id.emailInput, "not-an-address")
        screen.findViewById<android.view.View>(R.id.updateEmailButton).performClick()
        // The refusal is a toast that the assertion reads straight after the click, with no wait,
        // and no update-email call may follow it.
        assertEquals(screen.getString(R.string.add_email_incorrect), ShadowToast.getTextOfLatestToast())
        assertFalse(backend.calls().drop(before).contains("customerservices/updatecustomeremail"))
    }

    @Test
    fun changePasswordShowsTheStandInsAnswer() {
        logInAsSeededCustomer()
        val screen = open(ChangePasswordActivity::class.java) { ChangePasswordActivity.start(it) }
        type(screen, R.id.etCPNewPassword, "Secret123")
        type(screen, R.id.etCPReNewPassword, "Better456")
        type(screen, R.id.etCPPassword, "Better456")
        screen.findViewById<android.view.View>(R.id.btnCPSubmit).performClick()
        waitFor("the change-password call") { backend.calls().contains("customerservices/changepassword") }
        // The fields are encrypted with keys the code does not hold, so they arrive empty and the
        // stand-in says it could not read them; the screen shows that answer.
        waitFor("the stand-in's answer on the screen") { dialogTexts().contains("The passwords could not be read. Please try again.") }
        // The stored password is still the seeded one after the call, which matches the refusal
        // the screen shows.
        assertEquals("Secret123", backend.customer("501234567").password)
    }
}
