/*
 * Covers the dashboard, several stored accounts and fingerprint login against the seeded backend.
 * The account tests add a second account through the drawer's Manage accounts and a fresh login,
 * then log out, remove or switch accounts. They check the device's stored list, the backend's call
 * log and which customer the session holds. The fingerprint tests log in once, set the session
 * flag, enrol a finger on the shadow FingerprintManager and drive the dialog that the login screen
 * shows.
 */
package com.talnotia.ui

import android.content.Intent
import android.view.ViewGroup
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.menu.VerticalMenuItemView
import com.nar.ecare.R
import com.talnotia.AppTest
import com.talnotia.ui.activities.mainactivity.MainActivity
import android.Manifest
import android.app.Activity
import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.session.AppSession
import app.util.getUserAccounts
import app.util.setSessionFlag
import com.talnotia.ui.activities.loginactivity.LoginActivity
import com.talnotia.ui.activities.manageaccount.ManageAccountActivity
import com.talnotia.ui.activities.splashactivity.SplashActivity
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowFingerprintManager
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadow.api.Shadow

/** J10 dashboard, J6 log out with several accounts, J7 manage accounts, J3 fingerprint login. */
class DashboardAndAccountsTest : AppTest() {

    /**
     * By default the seeded customer logs in first, and the main screen opens with the intent that
     * login started.
     */
    private fun openMain(intent: Intent = logInAsSeededCustomer()): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    /**
     * Gives an empty text while the balance view is missing or not yet filled, so polling on it
     * cannot throw.
     */
    private fun balanceText(main: MainActivity) = main.findViewById<TextView>(R.id.balanceValueTV)?.text?.toString().orEmpty()

    /** A pull on the dashboard, as the swipe gesture ends: the layout's refresh listener runs. */
    private fun pullToRefresh(main: MainActivity) {
        val swipe = main.findViewById<SwipeRefreshLayout>(R.id.homeSwipeRefreshLayout)
        // The listener field is private in SwipeRefreshLayout, so it is reached by reflection and
        // called the way the end of the gesture would call it.
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        swipe.isRefreshing = true
        (field.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun dashboardShowsTheHomePageAndRefreshes() {
        val main = openMain()
        waitFor("the balance on the dashboard") { balanceText(main).contains("12.50") }
        val shown = texts(main.findViewById(R.id.homeSwipeRefreshLayout))
        assertTrue(shown.toString(), shown.any { it.contains("Monthly fee") || it.contains("Daily fee") })
        // The backend's balance changes before the pull, so the new value can only appear if the
        // refresh fetches the home page again.
        backend.customer("501234567").balance = 40.25
        pullToRefresh(main)
        waitFor("the new balance after a refresh") { balanceText(main).contains("40.25") }
        assertTrue(backend.calls().count { it == "homepageservices/gethomepage" } >= 2)
    }

    @Test
    fun leavingTheDashboardRightAfterItShowsACreditOpensTheOtherTab() {
        val main = openMain(logInAsSeededCustomer("552223344", "Daily2024"))
        waitFor("the balance on the dashboard") { balanceText(main).contains("0.35") }
        // The customer has a credit; the tariffs tab is chosen before the credit row is filled.
        main.findViewById<TabLayout>(R.id.mainTabLayout).getTabAt(1)!!.select()
        // Half a second of looper time lets the late fill of the credit row run after the tab
        // change; the tariffs fragment must then be present and the activity still alive.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(main.supportFragmentManager.findFragmentByTag("tariffs") != null)
        assertTrue(!main.isFinishing)
    }

    /**
     * The msisdns of the accounts saved on the device, in stored order; the list is empty when
     * none are saved.
     */
    private fun storedNumbers() = getUserAccounts()?.usersList.orEmpty().map { it.msisdn }

    /** The stored accounts in the main screen's drawer, laid out. */
    private fun drawerAccounts(main: MainActivity): RecyclerView {
        val rows = main.findViewById<RecyclerView>(R.id.drawerAccountsRecycler)
        // The adapter is set only once the accounts are loaded, so its presence is polled.
        waitFor("the accounts in the drawer") { rows.adapter != null }
        return laidOut(rows)
    }

    /** The drawer's entry that opens Manage accounts. */
    private fun openManageAccounts(main: MainActivity): ManageAccountActivity {
        drawerAccounts(main)
        main.findViewById<android.view.View>(R.id.drawerManageAccountsTV).performClick()
        return nextActivity() as ManageAccountActivity
    }

    /** The seeded customer logs in, then adds a second customer from the drawer's Manage accounts. */
    private fun twoAccounts(): Intent {
        // The seeded customer logs in and opens Manage accounts from the drawer, whose add button
        // must lead to the login screen.
        val manage = openManageAccounts(openMain())
        manage.findViewById<android.view.View>(R.id.addAccountBtn).performClick()
        val addIntent = shadowOf(manage).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, addIntent.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, addIntent).setup().get()
        logIn(login, "552223344", "Daily2024")
        waitFor("the added account's login") { shadowOf(login).peekNextStartedActivity() != null }
        // The intent the second login started, used by callers to open that customer's main
        // screen.
        return shadowOf(login).nextStartedActivity
    }

    private fun accountRows(manage: ManageAccountActivity): RecyclerView =
        laidOut(manage.findViewById(R.id.manageAccountRecycler))

    /** A list laid out on a large screen, so that it holds a row for each item. */
    private fun laidOut(rows: RecyclerView): RecyclerView {
        // Measuring and laying out at 1080 by 1920 gives the list room to bind a holder for each
        // item, so findViewHolderForAdapterPosition finds every row.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return rows
    }

    @Test
    fun logOutWithAnotherAccountStoredOpensManageAccounts() {
        val main = openMain(twoAccounts())
        // The account added last is stored first.
        assertEquals(listOf("552223344", "501234567"), storedNumbers())
        val rows = { (main.binding.header as ViewGroup).children.filterIsInstance<VerticalMenuItemView>().toList() }
        waitFor("the drawer from the menus") { rows().isNotEmpty() }
        rows().first { it.getVerticalMenuKey().text == "logout" }.getVerticalMenuItemLayout().performClick()
        // With another account stored, logging out opens Manage accounts, drops the current number
        // from the device and sends the logout call.
        waitFor("the manage-accounts screen") {
            shadowOf(main).peekNextStartedActivity()?.component?.className == ManageAccountActivity::class.java.name
        }
        assertEquals(listOf("501234567"), storedNumbers())
        assertTrue(backend.calls().contains("customerservices/logout"))
        // The account that stays is switched to with its own session, which the log out kept.
        val manage = nextActivity() as ManageAccountActivity
        // Position 0 is the one account left, and tapping it opens the main screen for that
        // customer.
        accountRows(manage).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = openMain(shadowOf(manage).nextStartedActivity)
        // Two decimals in the root locale, so a locale that writes a decimal comma cannot break
        // the match with the dashboard text.
        val balance = String.format(java.util.Locale.ROOT, "%.2f", backend.customer("501234567").balance)
        waitFor("the remaining customer's balance") { balanceText(next).contains(balance) }
        assertTrue(!next.isFinishing)
    }

    @Test
    fun manageAccountsSwitchesAndRemovesAccounts() {
        val manage = openManageAccounts(openMain(twoAccounts()))
        val rows = accountRows(manage)
        assertEquals(2, rows.adapter!!.itemCount)
        assertTrue(texts(rows).toString(), texts(rows).containsAll(listOf("552223344", "501234567")))
        // Removing the other account logs it out on the server and drops it from the device.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ImageView>(R.id.removeAccountIcon).performClick()
        waitFor("the removal on the server") { backend.calls().last() == "customerservices/logout" }
        assertEquals(listOf("552223344"), storedNumbers())
        assertEquals(1, rows.adapter!!.itemCount)
        // Tapping a stored account makes it the session's customer and opens the main screen.
        accountRows(manage).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(manage).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("552223344", AppSession.customerData!!.msisdn)
    }

    @Test
    fun switchingAccountsInTheDrawerShowsTheOtherCustomersDashboard() {
        val first = openMain(twoAccounts())
        val rows = drawerAccounts(first)
        // The drawer keeps the stored order, newest first, with each row's subtitle showing the
        // number.
        assertEquals(listOf("552223344", "501234567"), (0 until 2).map {
            rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.subtitleText).text.toString()
        })
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Tapping another account finishes the current main screen and starts a new one for the
        // chosen customer.
        assertTrue(first.isFinishing)
        val main = openMain(shadowOf(first).nextStartedActivity)
        assertEquals("501234567", AppSession.customerData!!.msisdn)
        val balance = String.format(java.util.Locale.ROOT, "%.2f", backend.customer("501234567").balance)
        waitFor("the seeded customer's balance") { balanceText(main).contains(balance) }
    }

    /**
     * Grants the fingerprint permission and makes the shadow manager report hardware with one
     * enrolled finger, which lets the login screen offer the scanner.
     */
    private fun enrolFinger() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT)
        val sensor = Shadow.extract<ShadowFingerprintManager>(app.getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager)
        sensor.setIsHardwareDetected(true)
        sensor.setDefaultFingerprints(1)
    }

    @Test
    fun fingerprintLoginOpensTheMainScreenWithTheStoredSession() {
        logInAsSeededCustomer()
        setSessionFlag(true) // as Settings does when fingerprint login is switched on
        enrolFinger()
        // The splash screen hands on to the login screen, which shows the fingerprint dialog by
        // itself because the flag is on and a finger is enrolled.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("the splash screen to hand on") { splash.isFinishing }
        val login = nextActivity() as LoginActivity
        waitFor("the fingerprint dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sensor = Shadow.extract<ShadowFingerprintManager>(login.getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager)
        // a finger that doesn't match leaves the scanner listening
        sensor.authenticationFails()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
        // A match signs in with the session kept from the earlier login and goes straight to the
        // main screen, finishing the login screen.
        sensor.authenticationSucceeds()
        waitFor("the main screen") { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(login.isFinishing)
    }

    @Test
    fun fingerprintErrorsShowAgainAfterTheScannerWasCancelled() {
        logInAsSeededCustomer()
        setSessionFlag(true)
        enrolFinger()
        // The controller is kept rather than the activity, so the same screen can later be paused,
        // stopped and resumed.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        waitFor("the fingerprint dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The shadow keeps the callback of the scan in progress in a static field, and reading it
        // gives the callback that the errors are fed to.
        fun scan() = ReflectionHelpers.getStaticField<FingerprintManager.AuthenticationCallback>(ShadowFingerprintManager::class.java, "pendingCallback")
        // Each error is followed by an idle of the main looper, so any toast it triggers is posted
        // before the check.
        fun FingerprintManager.AuthenticationCallback.error(code: Int) {
            onAuthenticationError(code, "sensor error $code")
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        // The first scan's callback is taken before the cancel, because after the restart scan
        // returns whatever callback is then pending.
        val cancelled = scan()
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.cancelButton).performClick()
        // the sensor answers the cancel with its cancelled error, which is not shown
        cancelled.error(FingerprintManager.FINGERPRINT_ERROR_CANCELED)
        assertNull(ShadowToast.getLatestToast())
        // back on the login screen later, the scanner starts again and a real error is shown
        login.pause().stop().start().resume()
        waitFor("the fingerprint dialog again") { ShadowDialog.getLatestDialog()?.isShowing == true }
        scan().error(FingerprintManager.FINGERPRINT_ERROR_LOCKOUT)
        // A lockout error on the new scan shows the general biometric error toast.
        assertEquals(login.get().getString(R.string.biometric_general_error_label), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun fingerprintIsNotOfferedWhileSwitchedOff() {
        logInAsSeededCustomer()
        setSessionFlag(false)
        enrolFinger()
        // Clears dialogs left from earlier screens, so a null latest dialog means none was shown
        // here.
        ShadowDialog.reset()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // With the flag off, an enrolled finger still brings no dialog and no navigation away from
        // the login screen.
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(shadowOf(login).peekNextStartedActivity())
    }
}
