/*
 * Drives the settings, profile and account-deletion screens under Robolectric as a logged-in
 * customer, and checks each change both on screen and in the backend's record for that customer.
 * openMain logs in, builds the main screen and waits until the stored push answer carries an
 * enable flag, so later steps start after the opening calls. openSettings reaches settings through
 * the drawer header's item keyed "settings". Dialog steps read the latest dialog through
 * dialogTexts and dialogView, so each must follow the click that opens that dialog. Some tests
 * restore shared state they change, such as the app language and the customer status.
 */
package com.talnotia.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.fingerprint.FingerprintManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import app.menu.VerticalMenuItemView
import app.session.AppSession
import app.util.UserSessionStore
import androidx.recyclerview.widget.RecyclerView
import com.nar.ecare.R
import com.talnotia.AppTest
import com.talnotia.ProjectApplication
import com.talnotia.ui.activities.loginactivity.LoginActivity
import com.talnotia.ui.activities.mainactivity.MainActivity
import com.talnotia.ui.activities.otpverifyactivity.OTPVerifyActivity
import com.talnotia.ui.activities.settings.SettingsActivity
import com.talnotia.ui.activities.userprofile.UserProfileActivity
import com.theartofdev.edmodo.cropper.CropImageActivity
import device.PushServiceStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowFingerprintManager
import java.io.File

/** J8, J11 and J14: settings, the profile and deleting the account, as the seeded customer. */
class SettingsAndProfileTest : AppTest() {

    /**
     * The seeded customer's number, as the backend keys it and as the profile screen shows it;
     * openMain defaults to the same digits.
     */
    private val number = "501234567"

    /**
     * Texts of the most recently created dialog, or an empty list when none exists; it does not
     * check that the dialog is still showing, so a dismissed dialog's texts still count.
     */
    private fun dialogTexts(): List<String> =
        ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView) }.orEmpty()

    /**
     * Searches only the latest dialog and throws if no dialog was ever created; the result is cast
     * to T unchecked, so a wrong type fails where the view is used.
     */
    private fun <T : View> dialogView(id: Int): T = ShadowDialog.getLatestDialog()!!.findViewById(id)

    /** The main screen once its opening calls, the push token among them, have been answered. */
    private fun openMain(number: String = "501234567", password: String = "Secret123"): MainActivity {
        // setup() takes the activity through create, start and resume with the intent from the
        // seeded login, so the main screen's opening requests are sent here.
        val main = Robolectric.buildActivity(MainActivity::class.java, logInAsSeededCustomer(number, password)).setup().get()
        // runCatching turns any throw from reading the stored push answer, before one exists, into
        // false, so the wait goes on instead of failing the test.
        waitFor("the push settings saved") {
            runCatching { UserSessionStore.getFcmResponse().data?.isEnable != null }.getOrDefault(false)
        }
        return main
    }

    /** Settings as the drawer opens it. */
    private fun openSettings(main: MainActivity): SettingsActivity {
        // The header is filled from the menus answer; clicking before it has children would find
        // no settings item and first() would throw.
        waitFor("the drawer from the menus") { (main.binding.header as ViewGroup).childCount > 0 }
        (main.binding.header as ViewGroup).children.filterIsInstance<VerticalMenuItemView>()
            .first { it.getVerticalMenuKey().text == "settings" }.getVerticalMenuItemLayout().performClick()
        // The cast fails if the click started some other screen than settings.
        return nextActivity() as SettingsActivity
    }

    @Test
    fun `J14 settings change language, notifications, ring mode and fingerprint`() {
        // The fingerprint shadow reports detected hardware and one enrolled print, set before
        // settings open so the screen finds them when it starts.
        val fingerprints = Shadow.extract<ShadowFingerprintManager>(ApplicationProvider
            .getApplicationContext<android.content.Context>().getSystemService(FingerprintManager::class.java))
        fingerprints.setIsHardwareDetected(true)
        fingerprints.setDefaultFingerprints(1)
        val settings = openSettings(openMain())
        // The push token reached the backend during openMain's opening calls.
        assertEquals(PushServiceStandIn.TOKEN, backend.customer(number).fcmKey)
        assertTrue(settings.findViewById<TextView>(R.id.appVersionValue).text.isNotEmpty())

        // The tap goes to the row, not the radio button; the test waits first for the backend,
        // then for the checked button, and then requires the loader dialog to be closed.
        settings.findViewById<View>(R.id.radioVibrateView).performClick()
        waitFor("the ring mode in the stand-in") { backend.customer(number).ringingStatus == "vibrate" }
        waitFor("the mode on the screen") { settings.findViewById<RadioButton>(R.id.radioVibrate).isChecked }
        assertTrue(!settings.dialog.isShowing)

        // Turning notifications off must set the backend flag to "0" and disable the mode rows,
        // checked through the tone row.
        settings.findViewById<SwitchCompat>(R.id.notificationsSwitch).performClick()
        waitFor("notifications off in the stand-in") { backend.customer(number).pushEnabled == "0" }
        waitFor("the mode rows disabled") { !settings.findViewById<View>(R.id.radioToneView).isEnabled }

        // The session flag is asserted right after the click with no wait, so the switch must set
        // it during the click itself.
        settings.findViewById<SwitchCompat>(R.id.fingerPrintSwitch).performClick()
        assertTrue(UserSessionStore.isSessionFlagSet())

        // Choosing English and applying it changes the locale manager's language and finishes
        // settings; the screen started next must name English as its language.
        settings.findViewById<View>(R.id.languageControlsHolder).performClick()
        dialogView<RadioButton>(R.id.en).performClick()
        dialogView<Button>(R.id.applyBtn).performClick()
        assertEquals("en", ProjectApplication.localeManager.language)
        assertTrue(settings.isFinishing)
        val again = nextActivity() as SettingsActivity
        assertEquals(again.getString(R.string.english), again.findViewById<TextView>(R.id.changeLanguageValue).text.toString())
        // Resets the language to "az" so the change does not carry over into other tests.
        ProjectApplication.localeManager.setLanguage(again, "az")
    }

    @Test
    fun `J14 notifications turned off stay off when settings open again`() {
        val main = openMain()
        val settings = openSettings(main)
        // Waits for the push settings sent on opening to be answered, so the toggle below starts
        // from a settled screen.
        waitFor("the stored settings sent on opening") { settings.viewModel.getFcmSettingsResponse().value != null }
        settings.findViewById<SwitchCompat>(R.id.notificationsSwitch).performClick()
        waitFor("notifications off in the stand-in") { backend.customer(number).pushEnabled == "0" }
        waitFor("the answer stored") { UserSessionStore.getFcmResponse().data?.isEnable == "0" }
        // Counts the addfcm calls so far; reopening settings must send at least one more, and that
        // send must keep the stored "0" rather than turn notifications back on.
        val sent = backend.calls().count { it == "notifications/addfcm" }
        // Reopens through the same main screen's drawer.
        val again = openSettings(main)
        waitFor("the stored settings sent again") { backend.calls().count { it == "notifications/addfcm" } > sent }
        assertEquals("0", backend.customer(number).pushEnabled)
        assertTrue(!again.findViewById<SwitchCompat>(R.id.notificationsSwitch).isChecked)
    }

    @Test
    fun `J8 delete account with the PIN logs out and the stand-in forgets the customer`() {
        val number = "552223344" // a customer of its own: this one is gone afterwards
        // Logs in with this number and its own password, then opens settings through the drawer.
        val settings = openSettings(openMain(number, "Daily2024"))
        settings.findViewById<View>(R.id.deleteAccount).performClick()
        dialogView<Button>(R.id.okButton).performClick()
        // Confirming the deletion opens the PIN screen; the PIN is the backend's last code for
        // this number.
        val otp = nextActivity() as OTPVerifyActivity
        waitFor("the PIN sent") { backend.lastOtp(number) != null }
        // The PIN is typed only after the loader closes following the send answer.
        waitFor("the loader closed after the answer") { !otp.dialog.isShowing }
        otp.findViewById<EditText>(R.id.enterPinET).setText(backend.lastOtp(number))
        otp.findViewById<View>(R.id.confirmButton).performClick()
        waitFor("the deletion answer") { dialogTexts().contains("Your number has been deleted.") }
        // Once the success text shows, the backend must no longer hold the customer.
        assertNull(backend.customer(number))
        dialogView<Button>(R.id.okButton).performClick()
        // After OK the PIN screen must start login; peek reads the next started intent without
        // consuming it.
        waitFor("the login screen") {
            shadowOf(otp).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name
        }
    }

    @Test
    fun `J8 a wrong PIN keeps the account`() {
        val settings = openSettings(openMain())
        settings.findViewById<View>(R.id.deleteAccount).performClick()
        dialogView<Button>(R.id.okButton).performClick()
        val otp = nextActivity() as OTPVerifyActivity
        waitFor("the PIN sent") { backend.lastOtp(number) != null }
        // Picks a PIN that cannot match: "1111" when the real code is "0000", otherwise "0000".
        otp.findViewById<EditText>(R.id.enterPinET).setText(if (backend.lastOtp(number) == "0000") "1111" else "0000")
        otp.findViewById<View>(R.id.confirmButton).performClick()
        waitFor("the refusal on the screen") { dialogTexts().contains("The PIN code is incorrect.") }
        // Passes only if the customer still exists and the delete endpoint was never called.
        assertTrue(backend.customer(number) != null && !backend.calls().contains("customerservices/deletecustomer"))
    }

    @Test
    fun `J11 profile shows the details, changes billing language and photo, reports a lost SIM`() {
        // the current account's row in the main screen's drawer opens the profile
        val accounts = openMain().findViewById<RecyclerView>(R.id.drawerAccountsRecycler)
        // A RecyclerView makes no view holders until measured and laid out; measure(0, 0) passes
        // unspecified specs and the 1080 by 1920 bounds give the first row room.
        accounts.measure(0, 0); accounts.layout(0, 0, 1080, 1920)
        waitFor("the account in the drawer") { accounts.findViewHolderForAdapterPosition(0) != null }
        accounts.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val profile = nextActivity() as UserProfileActivity
        assertEquals(number, profile.findViewById<TextView>(R.id.msisdnValue).text.toString())
        val customer = AppSession.customerData!!
        // AppSession holds the logged-in customer after openMain; the full name is first and last
        // name joined by one space.
        assertEquals("${customer.firstName} ${customer.lastName}", profile.findViewById<TextView>(R.id.fullNameValue).text.toString())

        // Choosing Russian and applying it must make the backend's billingLanguage "2" while the
        // screen shows "ru".
        profile.findViewById<View>(R.id.billingLanguageLabel).performClick()
        dialogView<RadioButton>(R.id.ru).performClick()
        dialogView<Button>(R.id.applyBtn).performClick()
        waitFor("the billing language in the stand-in") { backend.customer(number).profile["billingLanguage"] == "2" }
        waitFor("the language on the screen") { profile.findViewById<TextView>(R.id.billingLanguageValue).text == "ru" }

        // a picture from the gallery, through the cropper, to the stand-in
        shadowOf(profile.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // A 40 by 30 red JPEG in the cache directory is the picked picture; its file URI is
        // returned as the gallery result.
        val picture = File(profile.cacheDir, "picked.jpg")
        picture.outputStream().use {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        profile.findViewById<View>(R.id.profileImage).performClick()
        dialogView<View>(R.id.galleryPickerRow).performClick()
        // The gallery and crop requests are taken in the order they started, and each result goes
        // back with the request intent that started it.
        val gallery = shadowOf(profile).nextStartedActivityForResult
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val cropRequest = shadowOf(profile).nextStartedActivityForResult
        // The cropper is built from its request intent and its first Button found depth-first is
        // clicked; the cropper's result code and intent are then handed back to the profile.
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, cropRequest.intent).setup().get()
        findButton(crop.window.decorView)!!.performClick()
        shadowOf(profile).receiveResult(cropRequest.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        // The upload counts as done when the stored URL ends in .jpg; toString turns a missing
        // value into "null", which never matches.
        waitFor("the picture in the stand-in") { backend.customer(number).profile["imageURL"].toString().endsWith(".jpg") }

        profile.findViewById<View>(R.id.profileImage).performClick()
        dialogView<View>(R.id.removePictureRow).performClick()
        // Removing the picture must leave an empty URL string in the backend.
        waitFor("the picture removed in the stand-in") { backend.customer(number).profile["imageURL"] == "" }

        profile.findViewById<View>(R.id.suspendNumberRow).performClick()
        dialogView<Button>(R.id.yesButton).performClick()
        waitFor("the lost SIM reported") { backend.customer(number).profile["customerStatus"] == "suspended" }
        // The status is reset before waiting for the message, so later logins find the customer
        // active even if that wait fails.
        backend.customer(number).profile["customerStatus"] = "active" // the other tests log in as this customer
        waitFor("the stand-in's answer on the screen") {
            // Checks every dialog shown so far, so the message counts even when it is not the
            // latest one.
            ShadowDialog.getShownDialogs().any { texts(it.window!!.decorView).contains("Your number has been suspended.") }
        }
    }

    /**
     * Depth-first search: a Button returns itself, a ViewGroup its first child subtree that holds
     * one, any other view null; the lazy children sequence stops at the first hit.
     */
    private fun findButton(view: View): Button? = when (view) {
        is Button -> view
        is ViewGroup -> view.children.mapNotNull { findButton(it) }.firstOrNull()
        else -> null
    }
}
