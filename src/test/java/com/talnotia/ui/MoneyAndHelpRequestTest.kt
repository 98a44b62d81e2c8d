/*
 * Covers credit, money transfer, money requests, requests for help and their settings, driving
 * each screen under Robolectric and checking both dialog texts and the backend's customer records.
 * Screens open in one of two ways: from the main screen's buttons, picked up with nextActivity(),
 * or directly through open() with the activity's own launch or start helper. Dialogs are read from
 * ShadowDialog's shown list and tapped by button id, and spinners are picked with an explicit
 * listener call. RecyclerView rows are bound and laid out by hand to read their texts. Several
 * tests that change customer data or the catalogue put it back in finally blocks, under
 * synchronized(backend).
 */
package com.talnotia.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.RadioButton
import android.widget.Spinner
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.HelpRequests
import com.google.android.material.tabs.TabLayout
import com.nar.ecare.R
import com.talnotia.AppTest
import com.talnotia.ui.activities.loan.LoanActivity
import com.talnotia.ui.activities.mainactivity.MainActivity
import com.talnotia.ui.activities.moneyrequest.MoneyRequestActivity
import com.talnotia.ui.activities.moneytransfer.MoneyTransferActivity
import com.talnotia.ui.activities.requesthelp.RequestHelpActivity
import com.talnotia.ui.activities.requesthelpsettings.RequestHelpSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/** J20-J24: credit, money transfer, money request, requests for help and their settings. */
class MoneyAndHelpRequestTest : AppTest() {

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    private fun openMain(intent: Intent): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    /** The texts of the dialogs on screen (the loader dialog among them has none). */
    private fun dialogTexts(): List<String> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it.window!!.decorView) }

    /** Taps a button of the newest dialog on screen that has it (yes, ok...). */
    private fun tapInDialog(id: Int) {
        // Takes the newest showing dialog that contains the id, so a loader dialog on top without
        // the button is passed over.
        fun dialog() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }
        waitFor("a dialog with the button") { dialog() != null }
        // The dialog is looked up again after the wait rather than kept from the condition.
        dialog()!!.findViewById<View>(id).performClick()
    }

    private fun type(activity: Activity, id: Int, value: String) = activity.findViewById<EditText>(id).setText(value)

    /** Picks a spinner entry as a user does: the selection and the listener's callback. */
    private fun pick(spinner: Spinner, position: Int) {
        spinner.setSelection(position)
        // Calling the listener directly, with no row view, makes the screen react now instead of
        // depending on when the spinner delivers its own selection event.
        spinner.onItemSelectedListener?.onItemSelected(spinner, null, position, position.toLong())
    }

    private fun laidOut(view: View): View {
        // The width is exactly 1080, and the height is at most 1920 so the row can wrap its
        // content. The idle after layout runs posts that the layout queued.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, 1920)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return view
    }

    /**
     * Creates and binds a fresh holder for every adapter position instead of reading attached
     * children, so all rows are read even without a laid-out list.
     */
    private fun rowTexts(list: RecyclerView): List<String> =
        (0 until list.adapter!!.itemCount).flatMap { i ->
            val holder = list.adapter!!.createViewHolder(list, list.adapter!!.getItemViewType(i))
            @Suppress("UNCHECKED_CAST")
            (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, i)
            texts(laidOut(holder.itemView))
        }

    private fun balance(number: String) = backend.customer(number).balance

    private fun selectTab(activity: Activity, index: Int) =
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(index)!!.select()

    @Test
    fun `J20 loan gives credit and shows the request and payment histories`() {
        val main = openMain(logInAsSeededCustomer())
        waitFor("the dashboard's balance") {
            // A balance text containing a dot is taken as the sign that the dashboard has loaded
            // its figures.
            main.findViewById<android.widget.TextView>(R.id.balanceValueTV)?.text?.contains(".") == true
        }
        main.findViewById<View>(R.id.loanIcon).performClick()
        val loan = nextActivity() as LoanActivity
        // The balance and loan are read only after the loan screen opens, so the differences below
        // measure this credit alone.
        val before = balance("501234567")
        val loanBefore = backend.customer("501234567").loan

        waitFor("the credit form") { loan.findViewById<Spinner>(R.id.amountSpinner)?.adapter != null }
        pick(loan.findViewById(R.id.amountSpinner), 0) // 1 AZN
        loan.findViewById<View>(R.id.submitButton).performClick()
        tapInDialog(R.id.yesButton)
        // startsWith is used because the answer goes on after the credited amount.
        waitFor("the stand-in's answer") { dialogTexts().any { it.startsWith("You have received a credit of 1.00 AZN") } }
        // Both the balance and the loan total must rise by exactly the 1.0 credited.
        assertEquals(before + 1.0, balance("501234567"), 1e-9)
        assertEquals(loanBefore + 1.0, backend.customer("501234567").loan, 1e-9)
        tapInDialog(R.id.okButton)

        selectTab(loan, 1)
        val history = loan.findViewById<ExpandableListView>(R.id.historyListView)
        // The request history must show exactly one group: today's credit.
        waitFor("today's credit in the request history") { history.expandableListAdapter?.groupCount == 1 }
        val row = texts(history.expandableListAdapter.getGroupView(0, false, null, history))
        assertTrue(row.toString(), row.contains("Open"))

        selectTab(loan, 2)
        waitFor("the payment history call") { backend.calls().contains("financialservices/getpaymenthistory") }
        // The payment page is found among the fragments by its type, because its period spinner
        // lives in that page's own view.
        val paymentPage = loan.supportFragmentManager.fragments.first { it is app.loan.request.PaymentHistoryFragment }.requireView()
        pick(paymentPage.findViewById(R.id.periodSpinner), 2) // last 30 days: the seeded repayment
        val payments = loan.findViewById<RecyclerView>(R.id.paymentHistoryRecyclerView)
        waitFor("the repayment in the payment history") { payments.adapter?.itemCount == 1 }
        // The seeded repayment must show in some row as an amount containing "1.00".
        assertTrue(rowTexts(payments).any { it.contains("1.00") })
    }

    @Test
    fun `J20 loan gives credit to a friend's number`() {
        val main = openMain(logInAsSeededCustomer())
        waitFor("the dashboard's balance") {
            main.findViewById<android.widget.TextView>(R.id.balanceValueTV)?.text?.contains(".") == true
        }
        main.findViewById<View>(R.id.loanIcon).performClick()
        val loan = nextActivity() as LoanActivity
        val me = backend.customer("501234567")
        val friend = backend.customer("552223344")
        // keep holds me.balance, me.loan, friend.balance and friend.loan in that order, so keep[2]
        // and keep[3] are the friend's values.
        val keep = listOf(me.balance, me.loan, friend.balance, friend.loan)
        val myLoans = me.loans.size
        try {
            waitFor("the credit form") { loan.findViewById<Spinner>(R.id.amountSpinner)?.adapter != null }
            val numberField = loan.findViewById<View>(R.id.otherNumberLayout)
            // The other-number field stays GONE until the friend radio button is clicked.
            assertEquals(View.GONE, numberField.visibility)
            loan.findViewById<RadioButton>(R.id.radioFriend).performClick()
            assertEquals(View.VISIBLE, numberField.visibility)
            // The number is typed with the +994 prefix and a space, and the loan record must carry
            // the bare 552223344.
            type(loan, R.id.msisdnET, "+994 552223344")
            pick(loan.findViewById(R.id.amountSpinner), 0) // 1 AZN
            loan.findViewById<View>(R.id.submitButton).performClick()
            tapInDialog(R.id.yesButton)
            waitFor("the stand-in's answer") { dialogTexts().contains("A credit of 1.00 AZN has been sent to 552223344.") }
            assertEquals(keep[2] + 1.0, friend.balance, 1e-9)
            assertEquals(keep[3] + 1.0, friend.loan, 1e-9)
            // The credit goes to the friend only: the caller's own balance and loan must stay as
            // they were.
            assertEquals(keep[0], me.balance, 1e-9)
            assertEquals(keep[1], me.loan, 1e-9)
            assertEquals("552223344", me.loans.last().msisdn)
        } finally {
            // Restores the four values under the backend's lock, and pops loans added during the
            // test from the end until the count taken before is reached.
            synchronized(backend) {
                me.balance = keep[0]; me.loan = keep[1]; friend.balance = keep[2]; friend.loan = keep[3]
                while (me.loans.size > myLoans) me.loans.removeAt(me.loans.size - 1)
            }
        }
    }

    @Test
    fun `the credit form shows the own number again after another number was typed`() {
        logInAsSeededCustomer()
        // Opens the loan screen through its launch helper instead of from the dashboard.
        val loan = open(LoanActivity::class.java) { LoanActivity.launch(it) }
        waitFor("the credit form") { loan.findViewById<Spinner>(R.id.amountSpinner)?.adapter != null }
        val number = loan.findViewById<EditText>(R.id.msisdnET)
        // The field starts with the logged-in number in +994 form. Clicking radioMe after typing a
        // partial number must bring that number back.
        assertEquals("+994 501234567", number.text.toString())
        loan.findViewById<RadioButton>(R.id.radioFriend).performClick()
        type(loan, R.id.msisdnET, "+994 55222")
        loan.findViewById<RadioButton>(R.id.radioMe).performClick()
        assertEquals("+994 501234567", number.text.toString())
    }

    /**
     * Opens the transfer screen, types the number after a +994 prefix, picks an amount by spinner
     * position and presses transfer. It returns the screen, so the caller can confirm or inspect
     * it.
     */
    private fun transfer(to: String, amountPosition: Int): MoneyTransferActivity {
        val screen = open(MoneyTransferActivity::class.java) { MoneyTransferActivity.start(it) }
        type(screen, R.id.userNameET, "+994 $to")
        pick(screen.findViewById(R.id.amountSpinner), amountPosition)
        screen.findViewById<View>(R.id.transferButton).performClick()
        return screen
    }

    @Test
    fun `J21 money transfer moves balance`() {
        logInAsSeededCustomer()
        val from = balance("501234567")
        val to = balance("552223344")
        // Spinner position 1 is the 2 AZN amount, as the answer text below confirms.
        transfer("552223344", 1) // 2 AZN
        tapInDialog(R.id.yesButton)
        waitFor("the stand-in's answer") { dialogTexts().any { it.startsWith("2.00 AZN has been transferred to 552223344.") } }
        // The sender loses exactly 2.0 and the receiver gains exactly 2.0.
        assertEquals(from - 2.0, balance("501234567"), 1e-9)
        assertEquals(to + 2.0, balance("552223344"), 1e-9)
    }

    @Test
    fun `a transfer above the balance is refused with the stand-in's text`() {
        logInAsSeededCustomer()
        val keep = balance("501234567")
        // Setting the balance to 1.0 leaves it below the 2 AZN picked at position 1. The finally
        // block puts the original balance back.
        synchronized(backend) { backend.customer("501234567").balance = 1.0 }
        try {
            transfer("552223344", 1)
            tapInDialog(R.id.yesButton)
            waitFor("the refusal") { dialogTexts().contains("Your balance of 1.00 AZN is not enough to transfer 2.00 AZN.") }
            assertEquals(1.0, balance("501234567"), 1e-9)
        } finally {
            synchronized(backend) { backend.customer("501234567").balance = keep }
        }
    }

    @Test
    fun `an invalid number is refused on the transfer screen`() {
        logInAsSeededCustomer()
        val calls = backend.calls().size
        // "50 123" is typed as "+994 50 123". The screen must refuse it with its invalid_number
        // text, and no requestmoneytransfer call may follow the count taken before.
        val screen = transfer("50 123", 0)
        assertTrue(dialogTexts().toString(), dialogTexts().contains(screen.getString(R.string.invalid_number)))
        assertFalse(backend.calls().drop(calls).contains("financialservices/requestmoneytransfer"))
    }

    @Test
    fun `J22 money request reaches the friend`() {
        logInAsSeededCustomer()
        val screen = open(MoneyRequestActivity::class.java) { MoneyRequestActivity.start(it) }
        type(screen, R.id.userNameET, "+994 552223344")
        pick(screen.findViewById(R.id.prepaidSpinner), 1) // 2 AZN
        screen.findViewById<View>(R.id.btnSend).performClick()
        waitFor("the stand-in's answer") { dialogTexts().contains("Your request for 2.00 AZN has been sent to 552223344.") }
        val request = HelpRequests.all(backend).last()
        // The newest stored help request must link the two numbers, with type "1" and status "1",
        // for 2.0.
        assertEquals(listOf("501234567", "552223344", "1", "1"), listOf(request.sender, request.receiver, request.type, request.status))
        assertEquals(2.0, request.amount, 1e-9)
    }

    /**
     * Opens the main screen for the given login, waits until the dashboard has the given FAB,
     * clicks it and takes the started activity as a RequestHelpActivity.
     */
    private fun helpScreen(intent: Intent, fab: Int): RequestHelpActivity {
        val main = openMain(intent)
        waitFor("the dashboard") { main.findViewById<View>(fab) != null }
        main.findViewById<View>(fab).performClick()
        return nextActivity() as RequestHelpActivity
    }

    /** Fills the request form for a call to the number, sends it and confirms. */
    private fun askForACall(screen: RequestHelpActivity, number: String) {
        waitFor("the request form") { screen.findViewById<Spinner>(R.id.requestTypeSpinner)?.adapter != null }
        // Position 1 of the request type spinner is the choice used for a call request; the money
        // request below uses position 2.
        pick(screen.findViewById(R.id.requestTypeSpinner), 1)
        type(screen, R.id.userNameET, "+994 $number")
        screen.findViewById<View>(R.id.requestButton).performClick()
        tapInDialog(R.id.yesButton)
    }

    @Test
    fun `J23 request for help is sent, approved with the money, and deleted`() {
        // 552223344 asks 501234567 for 1 AZN from the dashboard's money-request button.
        val asking = helpScreen(logInAsSeededCustomer("552223344", "Daily2024"), R.id.moneyRequestFab)
        waitFor("the request form") { asking.findViewById<Spinner>(R.id.requestTypeSpinner)?.adapter != null }
        // Request type 2 with amount position 0. The answer and the approval text later show this
        // as 1.00 AZN.
        pick(asking.findViewById(R.id.requestTypeSpinner), 2)
        pick(asking.findViewById(R.id.moneyAmountSpinner), 0)
        type(asking, R.id.userNameET, "+994 501234567")
        asking.findViewById<View>(R.id.requestButton).performClick()
        tapInDialog(R.id.yesButton)
        waitFor("the stand-in's answer") { dialogTexts().contains("Your request has been sent to 501234567.") }
        tapInDialog(R.id.okButton)
        val mine = asking.findViewById<RecyclerView>(R.id.myRequestsList)
        // ?: 0 treats a list without an adapter yet as empty.
        waitFor("the request among mine") { mine.adapter?.itemCount ?: 0 > 0 }
        assertTrue(rowTexts(mine).toString(), rowTexts(mine).contains("+994 501234567"))

        // 501234567 approves it on the incoming tab: the amount moves.
        val giver = balance("501234567")
        val taker = balance("552223344")
        // Logging in again as the seeded customer switches the session, and tab 2 of the help
        // screen holds the incoming requests.
        val answering = helpScreen(logInAsSeededCustomer(), R.id.callRequestFab)
        selectTab(answering, 2)
        val incoming = answering.findViewById<RecyclerView>(R.id.incomingRequestsList)
        waitFor("the incoming request") { incoming.adapter?.itemCount ?: 0 > 0 }
        // The row is created and bound by hand, so the approve and menu clicks below reach the
        // listeners the adapter bound on this view.
        val row = incoming.adapter!!.createViewHolder(incoming, 0).also {
            @Suppress("UNCHECKED_CAST")
            (incoming.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(it, 0)
        }.itemView
        assertTrue(texts(laidOut(row)).contains("+994 552223344"))
        row.findViewById<View>(R.id.incoming_requests_btn_approve).performClick()
        waitFor("the stand-in's answer") { dialogTexts().contains("You sent 1.00 AZN to 552223344.") }
        assertEquals(giver - 1.0, balance("501234567"), 1e-9)
        assertEquals(taker + 1.0, balance("552223344"), 1e-9)
        // Takes the newest request sent by 552223344 and expects its status to be "2" after
        // approval.
        val id = HelpRequests.all(backend).last { it.sender == "552223344" }.id
        assertEquals("2", HelpRequests.all(backend).first { it.id == id }.status)

        // The row's menu deletes it.
        tapInDialog(R.id.okButton)
        // The row's menu shows as a dialog, so tapInDialog can find its delete entry by id.
        row.findViewById<View>(R.id.incoming_requests_iv_menu).performClick()
        tapInDialog(R.id.popupRequestDelete)
        waitFor("the stand-in's answer") { dialogTexts().contains("The request has been deleted.") }
        assertTrue(HelpRequests.all(backend).none { it.id == id })
    }

    @Test
    fun `a money request with no amounts to pick asks for an amount and sends nothing`() {
        // Reads the backend's private "catalogue" field by reflection and removes
        // moneyTransferAmount from requestForHelp, leaving no amounts to pick. The finally block
        // puts the removed value back.
        @Suppress("UNCHECKED_CAST")
        val predefined = ReflectionHelpers.getField<Map<String, Any?>>(backend, "catalogue")["predefinedData"] as Map<String, Any?>
        @Suppress("UNCHECKED_CAST")
        val requestForHelp = predefined["requestForHelp"] as MutableMap<String, Any?>
        val amounts = requestForHelp.remove("moneyTransferAmount")
        try {
            val asking = helpScreen(logInAsSeededCustomer("552223344", "Daily2024"), R.id.moneyRequestFab)
            waitFor("the request form") { asking.findViewById<Spinner>(R.id.requestTypeSpinner)?.adapter != null }
            pick(asking.findViewById(R.id.requestTypeSpinner), 2)
            type(asking, R.id.userNameET, "+994 501234567")
            asking.findViewById<View>(R.id.requestButton).performClick()
            // Waits for the invalid-amount error. No dialog text may contain "send you money".
            waitFor("the refusal") { dialogTexts().contains(asking.getString(R.string.error_msg_invalid_amount)) }
            assertFalse(dialogTexts().toString(), dialogTexts().any { it.contains("send you money") })
        } finally {
            requestForHelp["moneyTransferAmount"] = amounts
        }
    }

    @Test
    fun `a request sent after a look at the incoming tab refreshes the lists without an error`() {
        // 552223344 asks 501234567 for a call, so 501234567 has an incoming request.
        val asking = helpScreen(logInAsSeededCustomer("552223344", "Daily2024"), R.id.callRequestFab)
        askForACall(asking, "501234567")
        waitFor("the stand-in's answer") { dialogTexts().contains("Your request has been sent to 501234567.") }
        tapInDialog(R.id.okButton)

        // 501234567 opens the incoming tab, goes back to the form and asks 703334455 for a call.
        val screen = helpScreen(logInAsSeededCustomer(), R.id.callRequestFab)
        // Visits the incoming tab (2) and goes back to the form tab (0) before sending a new
        // request.
        selectTab(screen, 2)
        waitFor("the incoming request") { screen.findViewById<RecyclerView>(R.id.incomingRequestsList)?.adapter?.itemCount ?: 0 > 0 }
        selectTab(screen, 0)
        askForACall(screen, "703334455")
        waitFor("the stand-in's answer") { dialogTexts().contains("Your request has been sent to 703334455.") }
        val mine = screen.findViewById<RecyclerView>(R.id.myRequestsList)
        // The adapter is noted before ok is tapped. A different instance afterwards shows the list
        // was rebuilt after the new request.
        val shown = mine.adapter
        tapInDialog(R.id.okButton)
        waitFor("the refreshed list of my requests") { mine.adapter != null && mine.adapter !== shown }
        assertTrue(rowTexts(mine).toString(), rowTexts(mine).contains("+994 703334455"))
        // The refresh must not raise the server_stopped_responding error dialog.
        assertFalse(dialogTexts().toString(), dialogTexts().contains(screen.getString(R.string.server_stopped_responding_please_try_again)))
    }

    @Test
    fun `J24 request for help settings switch and blacklist`() {
        logInAsSeededCustomer()
        val settings = open(RequestHelpSettingsActivity::class.java) { RequestHelpSettingsActivity.start(it) }
        val me = backend.customer("501234567")
        try {
            // The getblacklist call is taken as the sign that the settings screen has started
            // loading.
            waitFor("the settings") { backend.calls().contains("helprequest/getblacklist") }
            val moneySwitch = settings.findViewById<SwitchCompat>(R.id.blockForMoneySwitch)
            // The switch shows the stored setting as checked, and one click must store
            // allowMoneyRequest "0". The finally block sets it back to "1".
            waitFor("the money switch to show the setting") { moneySwitch.isChecked }
            moneySwitch.performClick()
            waitFor("the setting in the stand-in") { me.helpSettings["allowMoneyRequest"] == "0" }

            type(settings, R.id.userNameET, "+994 703334455")
            settings.findViewById<View>(R.id.blockButton).performClick()
            // The first ok confirms the block; the second dismisses the answer dialog.
            tapInDialog(R.id.okButton)
            waitFor("the stand-in's answer") { dialogTexts().contains("703334455 has been blocked.") }
            tapInDialog(R.id.okButton)
            val list = settings.findViewById<RecyclerView>(R.id.blackListRecyclerView)
            waitFor("the blacklist") { list.adapter?.itemCount == 1 }
            assertTrue(rowTexts(list).contains("+994 703334455"))
            // The blacklist stores the bare number, without the +994 prefix.
            assertEquals(listOf("703334455"), me.blacklist.map { it.msisdn })
        } finally {
            synchronized(backend) {
                me.helpSettings["allowMoneyRequest"] = "1"
                me.blacklist.clear()
            }
        }
    }

    @Test
    fun `a blacklisted number's request is refused by the stand-in`() {
        synchronized(backend) {
            // Clears the blacklist first, so the isNotEmpty wait below reflects only this block.
            backend.customer("501234567").blacklist.clear()
        }
        // 501234567 blocks 703334455 on the settings screen.
        logInAsSeededCustomer()
        val settings = open(RequestHelpSettingsActivity::class.java) { RequestHelpSettingsActivity.start(it) }
        type(settings, R.id.userNameET, "+994 703334455")
        settings.findViewById<View>(R.id.blockButton).performClick()
        tapInDialog(R.id.okButton)
        waitFor("the block") { backend.customer("501234567").blacklist.isNotEmpty() }

        // 703334455 asks 501234567 for a call: refused.
        val asking = helpScreen(logInAsSeededCustomer("703334455", "Office2024"), R.id.callRequestFab)
        askForACall(asking, "501234567")
        waitFor("the refusal") { dialogTexts().contains("501234567 does not accept requests from your number.") }
        // No help request from 703334455 may have been stored.
        assertTrue(HelpRequests.all(backend).none { it.sender == "703334455" })
        // Clears the block afterwards so the seeded customer starts with an empty blacklist again.
        synchronized(backend) { backend.customer("501234567").blacklist.clear() }
    }
}
