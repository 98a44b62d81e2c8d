/*
 * Walks the sign-up and forgot-password screens step by step: each step waits for its field, fills
 * it and presses the step's button, with the PIN read back from the backend's last code for the
 * number. A flow ends either on the main screen, checked through the next started activity and the
 * customer's stored password, or on a refusal with no customer created. Numbers are typed with the
 * "+994 " prefix while the backend is asked with the bare digits.
 */
package com.talnotia.ui

import android.app.Activity
import android.widget.CheckBox
import android.widget.EditText
import com.nar.ecare.R
import com.talnotia.AppTest
import com.talnotia.ui.activities.forgotpasswordactivity.ForgotPasswordActivity
import com.talnotia.ui.activities.mainactivity.MainActivity
import com.talnotia.ui.activities.signupactivity.SignUpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J4 and J5: the OTP flows, number -> pin from the stand-in's "SMS" -> password -> main screen. */
class SignUpAndForgotPasswordTest : AppTest() {

    /**
     * Each step's field exists only once the step is reached, so the wait comes before fill; the
     * id's entry name is used only in the wait label.
     */
    private fun step(activity: Activity, field: Int, button: Int, fill: () -> Unit) {
        waitFor("the step with field ${activity.resources.getResourceEntryName(field)}") { activity.findViewById<EditText>(field) != null }
        fill()
        activity.findViewById<android.view.View>(button).performClick()
    }

    /**
     * Throws a null pointer exception if the field is not on screen, so it belongs inside a step's
     * fill.
     */
    private fun text(activity: Activity, id: Int, value: String) = activity.findViewById<EditText>(id).setText(value)

    /** The forgot-password flow with the number sent, once the stand-in has made its pin. */
    private fun forgotPasswordAtThePin(number: String): Activity {
        // open builds the forgot-password screen through its start helper; the number step then
        // asks the backend for a code.
        val activity = open(ForgotPasswordActivity::class.java) { ForgotPasswordActivity.start(it, "") }
        step(activity, R.id.userNameET, R.id.forgotPasswordButton) { text(activity, R.id.userNameET, "+994 $number") }
        waitFor("the pin") { backend.lastOtp(number) != null }
        return activity
    }

    @Test
    fun signUpWithOtpOpensMainScreenAndCreatesTheCustomer() {
        val number = "509998877"
        val activity = open(SignUpActivity::class.java) { SignUpActivity.start(it, "") }
        step(activity, R.id.userNameET, R.id.signupButton) { text(activity, R.id.userNameET, "+994 $number") }
        waitFor("the pin") { backend.lastOtp(number) != null }
        // The same sign-up button advances every step; the PIN is the backend's last code for this
        // number.
        step(activity, R.id.enterPinET, R.id.signupButton) { text(activity, R.id.enterPinET, backend.lastOtp(number)) }
        step(activity, R.id.enterPasswordET, R.id.signupButton) {
            text(activity, R.id.enterPasswordET, "NewPass1")
            text(activity, R.id.reenterPasswordET, "NewPass1")
            // The terms box is ticked before the final press.
            activity.findViewById<CheckBox>(R.id.termsCheckBox).isChecked = true
        }
        // peek waits without consuming the intent; the assertion then takes it and checks its
        // class.
        waitFor("the main screen") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The backend's stored password shows the customer was created with the chosen one.
        assertEquals("NewPass1", backend.customer(number).password)
    }

    @Test
    fun wrongPinIsRefusedAndTheFlowStaysOnThePin() {
        val number = "509998866"
        val activity = open(SignUpActivity::class.java) { SignUpActivity.start(it, "") }
        step(activity, R.id.userNameET, R.id.signupButton) { text(activity, R.id.userNameET, "+994 $number") }
        waitFor("the pin") { backend.lastOtp(number) != null }
        // Chosen to differ from the real code: "1111" when it is "0000", otherwise "0000".
        val wrong = if (backend.lastOtp(number) == "0000") "1111" else "0000"
        step(activity, R.id.enterPinET, R.id.signupButton) { text(activity, R.id.enterPinET, wrong) }
        waitFor("the refusal") {
            ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView) }.orEmpty().contains("The PIN code is incorrect.")
        }
        // The flow stays on the PIN field and the backend has created no customer for the number.
        assertNotNull(activity.findViewById(R.id.enterPinET))
        assertNull(backend.customer(number))
    }

    @Test
    fun forgotPasswordWithOtpSetsTheNewPassword() {
        // An existing customer whose password this test changes.
        val number = "552223344"
        val activity = forgotPasswordAtThePin(number)
        step(activity, R.id.enterPinET, R.id.forgotPasswordButton) { text(activity, R.id.enterPinET, backend.lastOtp(number)) }
        step(activity, R.id.enterPasswordET, R.id.forgotPasswordButton) {
            text(activity, R.id.enterPasswordET, "Changed99")
            text(activity, R.id.reenterPasswordET, "Changed99")
        }
        waitFor("the main screen") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("Changed99", backend.customer(number).password)
    }

    @Test
    fun forgotPasswordPinStepsOwnVerifyButtonGoesOn() {
        val number = "552223344"
        val activity = forgotPasswordAtThePin(number)
        // Uses the PIN step's own submit button instead of the shared forgot-password button;
        // reaching the password field is the only check.
        step(activity, R.id.enterPinET, R.id.submitPinBtn) { text(activity, R.id.enterPinET, backend.lastOtp(number)) }
        waitFor("the password step") { activity.findViewById<EditText>(R.id.enterPasswordET) != null }
    }
}
