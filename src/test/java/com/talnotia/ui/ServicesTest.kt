/*
 * Covers exchange, value-added services with call forwarding, internet without a pack,
 * friends-and-family numbers and free SMS, each driven through Robolectric against the shared
 * backend. Most tests log in and open a screen with logInAndOpen, act through its views, answer a
 * confirmation with tapInDialog, then wait until the customer record in backend shows the change
 * and the latest showing dialog carries the answer. Tests that change the record directly do it
 * under the backend's lock, and one restores its change in finally. Refusal tests count
 * backend.calls() before and after to show the screen refused without calling the backend.
 */
package com.talnotia.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.nar.ecare.R
import com.talnotia.AppTest
import backend.Services
import java.time.LocalDateTime
import com.talnotia.ui.activities.datawithoutpack.DataWithOutPackActivity
import com.talnotia.ui.activities.exchangeservice.ExchangeServiceActivity
import com.talnotia.ui.activities.fnf.FnFActivity
import com.talnotia.ui.activities.mainactivity.MainActivity
import com.talnotia.ui.activities.privedor.CoreServicesActivity
import com.talnotia.ui.activities.privedor.CoreServicesNumberForwardActivity
import com.talnotia.ui.activities.torroren.TorroRenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** J34-J38: exchange, value-added services and call forwarding, internet without a pack, FnF, free SMS. */
class ServicesTest : AppTest() {

    /**
     * Read on each use, to resolve string resources for expected messages.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each access reads the customer record from the backend again.
     */
    private val customer get() = backend.customer("501234567")

    /** Logs in and starts a screen as the app does. */
    private fun <T : Activity> logInAndOpen(type: Class<T>, start: (Context) -> Unit): T {
        logInAsSeededCustomer()
        return open(type, start)
    }

    /**
     * Texts of the latest dialog only while it shows; a dismissed or absent dialog gives an empty
     * list.
     */
    private fun dialogTexts(): List<String> =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) }.orEmpty()

    private fun tapInDialog(id: Int) {
        // Waits until the latest dialog is showing and holds the button, so the click does not
        // land on a dialog that is closing or not yet open.
        waitFor("a dialog with the button") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(id) != null }
        ShadowDialog.getLatestDialog()!!.findViewById<View>(id).performClick()
    }

    private fun laidOut(view: View): View {
        // Width is exact but height is at most 4000 and the layout uses the measured height, so a
        // long list can bind more rows than a 1920 screen would.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, view.measuredHeight)
        return view
    }

    @Test
    fun `J34 exchange from the Services tab swaps minutes for internet`() {
        val main = Robolectric.buildActivity(MainActivity::class.java, logInAsSeededCustomer()).setup().get()
        val tabs = main.findViewById<TabLayout>(R.id.mainTabLayout)
        waitFor("the tabs") { tabs.tabCount > 3 }
        // Tab 3 is selected only once more than three tabs exist.
        tabs.getTabAt(3)!!.select()
        waitFor("the Services menu") {
            // The Services menu is laid out on each check so its rows are bound before the label
            // is searched.
            main.findViewById<RecyclerView>(R.id.innerMenuRcycler)?.let { laidOut(it); withText(it, "Exchange minutes and data").isNotEmpty() } == true
        }
        val row = withText(main.findViewById(R.id.innerMenuRcycler), "Exchange minutes and data").single()
        near<View>(row, R.id.centerContentCV).performClick()
        val exchange = nextActivity() as ExchangeServiceActivity
        // The free minutes and data left are taken before the exchange so the change can be
        // measured.
        val minutes = customer.freeResources.first { it.type == "VOICE" }.remaining
        val internet = customer.freeResources.first { it.type == "DATA" }.remaining

        waitFor("the rates") { exchange.findViewById<View>(R.id.btn_change).visibility == View.VISIBLE }
        exchange.findViewById<View>(R.id.btn_change).performClick()
        tapInDialog(R.id.yesButton)
        // Ten minutes buy 100 MB: voice must fall by exactly 10 and data rise by exactly 100.
        waitFor("the stand-in's answer") { dialogTexts().contains("You exchanged 10 minutes for 100 MB.") }
        assertEquals(minutes - 10, customer.freeResources.first { it.type == "VOICE" }.remaining, 1e-9)
        assertEquals(internet + 100, customer.freeResources.first { it.type == "DATA" }.remaining, 1e-9)
    }

    @Test
    fun `J35 value-added services switch on and calls forward to a number`() {
        val screen = logInAndOpen(CoreServicesActivity::class.java) { CoreServicesActivity.launch(it) }
        val list = screen.findViewById<RecyclerView>(R.id.RECYCLER_VIEW)
        waitFor("the services") { list.adapter != null && withText(laidOut(list), "Who called me").isNotEmpty() }

        // The switch is found near the service's label, tying it to that row.
        val switch = near<SwitchCompat>(withText(laidOut(list), "Who called me").single(), R.id.coreServiceDescriptionSwitch)
        switch.performClick()
        tapInDialog(R.id.yesButton)
        // The service switches on only after the yes in the confirmation, and the backend's active
        // services then hold its id.
        waitFor("the service on") { customer.activeServices.contains("519637030") }
        waitFor("the stand-in's answer") { dialogTexts().contains("Who called me has been activated.") }

        // The forwarding row is matched by a text that need not be shown, then its item layout is
        // tapped.
        near<View>(withText(laidOut(list), "519637024", shownOnly = false).single(), R.id.coreServiceViewItemLayout).performClick() // the call forwarding row
        val forward = nextActivity() as CoreServicesNumberForwardActivity
        forward.findViewById<EditText>(R.id.msisdnET).setText("+994 552223344")
        forward.findViewById<View>(R.id.submitButton).performClick()
        // Entered as +994 552223344, the number must be stored as 552223344, without the prefix
        // and space.
        waitFor("calls forwarded") { customer.callForwardNumber == "552223344" }
        assertTrue(customer.activeServices.contains("519637024"))
    }

    @Test
    fun `value-added services show a status changed elsewhere once the list refreshes`() {
        val first = logInAndOpen(CoreServicesActivity::class.java) { CoreServicesActivity.launch(it) }
        val firstList = first.findViewById<RecyclerView>(R.id.RECYCLER_VIEW)
        waitFor("the services") { firstList.adapter != null && withText(laidOut(firstList), "Who called me").isNotEmpty() }
        // Once the list is shown the screen's loader must be closed.
        assertFalse(first.dialog.isShowing) // the loader is gone once the list is shown

        // Removing the id under the backend's lock changes the status outside the app; finally
        // puts it back for later tests.
        synchronized(backend) { customer.activeServices.remove("519637040") } // switched off elsewhere
        try {
            // The second screen first shows the list saved by the first, so only the refresh can
            // uncheck the switch.
            val screen = open(CoreServicesActivity::class.java) { CoreServicesActivity.launch(it) } // shows the saved list, then refreshes
            val list = screen.findViewById<RecyclerView>(R.id.RECYCLER_VIEW)
            waitFor("the refreshed status") {
                list.adapter != null && !near<SwitchCompat>(withText(laidOut(list), "SMS delivery report").single(), R.id.coreServiceDescriptionSwitch).isChecked
            }
        } finally {
            synchronized(backend) { customer.activeServices.add("519637040") }
        }
    }

    @Test
    fun `exchange keeps the data-to-minutes slider when the rates refresh`() {
        val first = logInAndOpen(ExchangeServiceActivity::class.java) { ExchangeServiceActivity.launch(it) }
        waitFor("the rates") { first.findViewById<View>(R.id.btn_change).visibility == View.VISIBLE }

        // the saved rates show at once; the stand-in answers the refresh only after the tab is chosen
        val screen = synchronized(backend) {
            open(ExchangeServiceActivity::class.java) { ExchangeServiceActivity.launch(it) }
                .also { it.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select() }
        }
        val slider = screen.findViewById<View>(R.id.seekbar_LinearView)
        val shown = texts(slider)
        // A refresh replaces the customSeekBar object, and the identity check detects that without
        // relying on shown values.
        val before = screen.customSeekBar
        waitFor("the refreshed rates") { screen.customSeekBar !== before }
        // The slider's texts after the refresh must equal those shown before it, so the chosen
        // tab's slider is kept.
        assertEquals(shown, texts(slider))
    }

    @Test
    fun `J36 internet without a pack switches on`() {
        val screen = logInAndOpen(DataWithOutPackActivity::class.java) { DataWithOutPackActivity.start(it) }
        // The status request must have reached the backend before the switch is read.
        waitFor("the status") { backend.calls().contains("coreservices/getpaygstatus") }
        val switch = screen.findViewById<SwitchCompat>(R.id.dataWithOutSwitch)
        // The switch is read only when no dialog shows, so it reflects the loaded status, which is
        // off.
        waitFor("the status shown") { !switch.isChecked && ShadowDialog.getLatestDialog()?.isShowing != true }
        switch.performClick()
        waitFor("the stand-in's answer") { dialogTexts().contains("Internet without a pack has been activated.") }
        // The id joins the active services, and the switch stays on after the answer.
        assertTrue(customer.activeServices.contains("1483592628"))
        assertTrue(switch.isChecked)
    }

    private fun submitFnf(screen: Activity, number: String) {
        // Types the number with the +994 prefix and a space, then submits.
        screen.findViewById<EditText>(R.id.userNameEdit).setText("+994 $number")
        screen.findViewById<View>(R.id.submitButton).performClick()
    }

    /**
     * Numbers in the order the backend keeps them, so list equality also checks order.
     */
    private fun fnfNumbers() = customer.fnf.map { it.msisdn }

    @Test
    fun `J37 friends and family numbers are added, changed and cleared`() {
        // With no arguments the helper empties the list, so the test starts from zero numbers.
        setFnf()
        val screen = logInAndOpen(FnFActivity::class.java) { FnFActivity.start(it) }
        val list = screen.findViewById<RecyclerView>(R.id.fnfRecycler)
        val clearAll = screen.findViewById<View>(R.id.clearAllButton)
        waitFor("the empty list") { screen.findViewById<View>(R.id.noDataLayout).visibility == View.VISIBLE }
        // Clear all is disabled while the list is empty.
        assertFalse(clearAll.isEnabled)

        // the first number, added to an empty list, shows at once
        submitFnf(screen, "552223344")
        tapInDialog(R.id.yesButton)
        waitFor("the number added") { fnfNumbers() == listOf("552223344") }
        waitFor("the list") { list.adapter?.itemCount == 1 }
        // The counter shows one of three slots used.
        assertEquals("1/3", screen.findViewById<TextView>(R.id.fnfCountText).text.toString())
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.noDataLayout).visibility)
        assertTrue(clearAll.isEnabled)
        // Exactly one laid-out row shows the new number.
        assertEquals(1, withText(laidOut(list), "+994 552223344").size)

        submitFnf(screen, "703334455")
        tapInDialog(R.id.yesButton)
        waitFor("the number added") { fnfNumbers() == listOf("552223344", "703334455") }
        waitFor("the list shown") { list.adapter?.itemCount == 2 }

        // Tapping a row's edit icon makes the next submit a change, so 703334455 is replaced in
        // place by 709998877 and the order is kept.
        near<View>(withText(laidOut(list), "+994 703334455").single(), R.id.editImage).performClick()
        submitFnf(screen, "709998877")
        tapInDialog(R.id.yesButton)
        waitFor("the number changed") { fnfNumbers() == listOf("552223344", "709998877") }
        waitFor("the changed list shown") { withText(laidOut(list), "+994 709998877").isNotEmpty() }

        clearAll.performClick()
        tapInDialog(R.id.yesButton)
        // Clear all, once confirmed, empties the backend's list.
        waitFor("the list cleared") { fnfNumbers().isEmpty() }
    }

    @Test
    fun `J38 free SMS is sent and the count falls`() {
        val screen = logInAndOpen(TorroRenActivity::class.java) { TorroRenActivity.start(it) }
        val count = screen.findViewById<TextView>(R.id.smsCountValue)
        waitFor("the free SMS left") { count.text.isNotEmpty() }
        // The backend's free SMS count is what the screen must show.
        val left = customer.freeSmsLeft
        assertEquals(left.toString(), count.text.toString())
        screen.findViewById<EditText>(R.id.userNameET).setText("+994 552223344")
        screen.findViewById<EditText>(R.id.detailDescription).setText("See you at six")
        screen.findViewById<View>(R.id.sendButton).performClick()
        // After one send the shown count is one less.
        waitFor("the count to fall") { count.text.toString() == (left - 1).toString() }
        assertEquals(left - 1, customer.freeSmsLeft)
        // sentFreeSms keeps each message as a map; the last one's to entry is the number without
        // prefix.
        assertEquals("552223344", customer.sentFreeSms.last()["to"])
    }

    /**
     * Clears and refills the customer's list under the backend's lock, each number dated now; with
     * no arguments the list stays empty.
     */
    private fun setFnf(vararg numbers: String) = synchronized(backend) {
        customer.fnf.clear()
        numbers.forEach { customer.fnf.add(Services.Fnf(it, LocalDateTime.now())) }
    }

    @Test
    fun `FnF refuses a number past the limit on the screen`() {
        // Three numbers fill all three slots, so a fourth is past the limit.
        setFnf("552223344", "703334455", "709998877")
        val screen = logInAndOpen(FnFActivity::class.java) { FnFActivity.start(it) }
        waitFor("the full list") { screen.findViewById<RecyclerView>(R.id.fnfRecycler).adapter?.itemCount == 3 }
        val calls = backend.calls().size
        submitFnf(screen, "705554433")
        waitFor("the refusal") { dialogTexts().contains(context.getString(R.string.fnf_max_limit)) }
        // The refusal comes from the screen: the backend call count is unchanged and the list
        // still holds three.
        assertEquals(calls, backend.calls().size)
        assertEquals(3, customer.fnf.size)
    }

    @Test
    fun `the forward screen refuses an empty number`() {
        val forward = logInAndOpen(CoreServicesNumberForwardActivity::class.java) {
            // Starts the forward screen directly with the service id extra; FLAG_ACTIVITY_NEW_TASK
            // is needed when starting from a context that is not an activity.
            it.startActivity(Intent(it, CoreServicesNumberForwardActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("key.number.forward.data", "519637024"))
        }
        // Counts only forwarding requests so other calls cannot affect the comparison.
        val calls = backend.calls().count { it == "coreservices/processcoreservices" }
        // Only the prefix and a space, so the number itself is empty.
        forward.findViewById<EditText>(R.id.msisdnET).setText("+994 ")
        forward.findViewById<View>(R.id.submitButton).performClick()
        waitFor("the refusal") { dialogTexts().contains(context.getString(R.string.error_msg_invalid_number)) }
        assertEquals(calls, backend.calls().count { it == "coreservices/processcoreservices" })
    }

    @Test
    fun `free SMS refuses an empty message on the screen`() {
        val screen = logInAndOpen(TorroRenActivity::class.java) { TorroRenActivity.start(it) }
        waitFor("the free SMS left") { screen.findViewById<TextView>(R.id.smsCountValue).text.isNotEmpty() }
        // Counts send requests before the tap; with no message text the count must not change.
        val sent = backend.calls().count { it == "quickservices/sendfreesms" }
        screen.findViewById<EditText>(R.id.userNameET).setText("+994 552223344")
        screen.findViewById<View>(R.id.sendButton).performClick()
        waitFor("the refusal") { dialogTexts().contains(context.getString(R.string.free_sms_empty_message)) }
        assertEquals(sent, backend.calls().count { it == "quickservices/sendfreesms" })
    }
}
