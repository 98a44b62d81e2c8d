/*
 * Exercises the top-up flows: routing from the menu, scratch cards with formatted input, bank card
 * payments through a WebView payment page, saved fast payments and auto payment schedules.
 * Balances are checked on two seeded customers, me and friend, looked up in the backend on every
 * read. Screens open either as plain activities or through an ActivityController that is paused
 * and resumed to make them reload. Steps needing consent go through tapInDialog, and results are
 * checked with waitForDialogText, the balances and the backend's call log. The payment page's
 * outcome is produced by handing the page's WebViewClient a URL built by Payments.
 */
package com.talnotia.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.Payments
import com.google.android.material.tabs.TabLayout
import com.nar.ecare.R
import app.autopayment.monthly.MonthlyAutoPaymentFragment
import com.talnotia.AppTest
import com.talnotia.ui.activities.autopayment.AutoPaymentActivity
import com.talnotia.ui.activities.cardselection.CardSelectionActivity
import com.talnotia.ui.activities.mainactivity.MainActivity
import com.talnotia.ui.activities.newautopayment.AutoPaymentNewActivity
import com.talnotia.ui.activities.talrevan.TalreVanActivity
import com.talnotia.ui.activities.topup.PlasticCardActivity
import com.talnotia.ui.activities.topup.TopupActivity
import com.talnotia.ui.activities.topupmenu.TopUpMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J15-J19: the top-up menu, scratch cards, bank cards, fast top-ups and auto payments. */
class TopUpTest : AppTest() {

    /**
     * A getter, so each use returns the application context of the current test.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * Getters, so each read looks the customer up in the backend again.
     */
    private val me get() = backend.customer("501234567")
    private val friend get() = backend.customer("552223344")

    /** Logs in and starts a screen as the app does. */
    private fun <T : Activity> logInAndOpen(type: Class<T>, start: (Context) -> Unit): T {
        logInAsSeededCustomer()
        return open(type, start)
    }

    /** Like [logInAndOpen], keeping the controller to pause and resume the screen as leaving it and coming back does. */
    private fun <T : Activity> openController(type: Class<T>, start: (Context) -> Unit): org.robolectric.android.controller.ActivityController<T> {
        logInAsSeededCustomer()
        Robolectric.buildActivity(type)
        // Runs start with the application context, then takes the intent it started from the
        // application's shadow and builds and sets up the activity from it.
        start(context)
        return Robolectric.buildActivity(type, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
    }

    /**
     * Only the latest dialog counts, and only while it is showing; a dismissed latest dialog gives
     * null.
     */
    private fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun dialogTexts(): List<String> = dialog()?.let { texts(it.window!!.decorView) }.orEmpty()

    /** Waits for a dialog with the button and taps it. */
    private fun tapInDialog(id: Int) {
        // Waits until the current dialog contains the button, so a loader dialog shown first is
        // passed over.
        waitFor("a dialog with the button") { dialog()?.findViewById<View>(id) != null }
        dialog()!!.findViewById<View>(id).performClick()
    }

    private fun waitForDialogText(text: String) =
        waitFor("a dialog saying \"$text\"") { dialogTexts().any { it.contains(text) } }

    private fun laidOut(list: RecyclerView): RecyclerView {
        // Allows a height of up to 4000 px so every row of these lists binds, then lays the list
        // out at its measured height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list
    }

    private fun row(list: RecyclerView, position: Int): View = laidOut(list).findViewHolderForAdapterPosition(position)!!.itemView

    /** The row's own content, without the delete action behind it. */
    private fun front(list: RecyclerView, position: Int): View = row(list, position).findViewById(R.id.cl_main_item)

    private fun type(activity: Activity, id: Int, value: String) = activity.findViewById<EditText>(id).setText(value)

    /** What the bank's page sends the WebView to: the app's client decides what it means. */
    private fun reach(web: WebView, url: String) {
        // A minimal request describing a main-frame GET redirect with no gesture, so the client
        // sees it as the page navigating on its own.
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        // Calls the client the app set on the WebView directly; nothing is loaded.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request)
    }

    @Test
    fun `J15 top-up menu lists the balance items and opens their screens`() {
        val main = Robolectric.buildActivity(MainActivity::class.java, logInAsSeededCustomer()).setup().get()
        val tabs = main.findViewById<TabLayout>(R.id.mainTabLayout)
        waitFor("the tabs") { tabs.tabCount == 6 }
        tabs.getTabAt(5)!!.select()
        // Confirms that the main screen lists seven items before the same menu is checked in
        // TopUpMenuActivity.
        waitFor("the top-up items") { main.findViewById<RecyclerView>(R.id.recyclerChildMenu)?.adapter?.itemCount == 7 }

        val menu = Robolectric.buildActivity(TopUpMenuActivity::class.java).setup().get()
        val list = menu.findViewById<RecyclerView>(R.id.recyclerChildMenu)
        assertEquals(listOf("Top up", "Credit", "Money transfer", "Ask for money", "Fast payments", "Auto payment", "Request for help"),
            (0..6).map { row(list, it).findViewById<TextView>(R.id.titleTV).text.toString() })
        row(list, 4).findViewById<View>(R.id.centerContentCV).performClick() // Fast payments
        // Each assert takes its tap's started intent off the queue, so the next assert sees the
        // next tap's intent.
        assertEquals(TalreVanActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
        row(list, 5).findViewById<View>(R.id.centerContentCV).performClick() // Auto payment
        assertEquals(AutoPaymentActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
        row(list, 0).findViewById<View>(R.id.centerContentCV).performClick() // Top up
        assertEquals(TopupActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
    }

    @Test
    fun `J16 scratch card tops up the balance once`() {
        val topup = logInAndOpen(TopupActivity::class.java) { TopupActivity.start(it) }
        val before = me.balance
        type(topup, R.id.scratchCardNumberEditText, "1111222233334")
        // 13 digits are shown as groups of 4, 5 and 4 joined by dashes.
        assertEquals("1111-22223-3334", topup.findViewById<EditText>(R.id.scratchCardNumberEditText).text.toString())
        topup.findViewById<View>(R.id.submitButton).performClick()
        tapInDialog(R.id.yesButton)
        waitForDialogText("5.00 AZN has been added to the balance of 501234567.")
        // Worked number: the card adds 5, so the balance rises by exactly 5.
        assertEquals(before + 5, me.balance, 0.001)

        // The field still holds the same number, so the second submit uses the same card again.
        dialog()!!.dismiss()
        topup.findViewById<View>(R.id.submitButton).performClick()
        tapInDialog(R.id.yesButton)
        waitForDialogText("This scratch card has already been used.")
        // Reusing the card leaves the balance at its earlier value.
        assertEquals(before + 5, me.balance, 0.001)
    }

    @Test
    fun `J16 a scratch card number is typed digit by digit`() {
        val topup = logInAndOpen(TopupActivity::class.java) { TopupActivity.start(it) }
        val field = topup.findViewById<EditText>(R.id.scratchCardNumberEditText)
        "111122223".forEach { field.append(it.toString()) }
        assertEquals("1111-22223", field.text.toString())
    }

    @Test
    fun `J16 a scratch card number of the wrong length is refused on the screen`() {
        val topup = logInAndOpen(TopupActivity::class.java) { TopupActivity.start(it) }
        // Counts the top-up requests before submitting; the count must be the same afterwards, so
        // a wrong length is refused without a backend call.
        val calls = backend.calls().count { it == "financialservices/requesttopup" }
        type(topup, R.id.scratchCardNumberEditText, "123456789")
        topup.findViewById<View>(R.id.submitButton).performClick()
        tapInDialog(R.id.yesButton)
        // The expected text comes from the app's string resource.
        waitForDialogText(topup.getString(R.string.topup_invalid_scratch_card))
        assertEquals(calls, backend.calls().count { it == "financialservices/requesttopup" })
    }

    @Test
    fun `J17 bank card pays through the payment page, with a saved card, and cards are deleted`() {
        val topupScreen = openController(TopupActivity::class.java) { TopupActivity.start(it) }
        val topup = topupScreen.get()
        val before = me.balance
        topup.findViewById<RadioButton>(R.id.radioPlasticCard).performClick()
        val cards = topup.findViewById<RecyclerView>(R.id.cardSelectionList)
        waitFor("the saved cards") { cards.adapter?.itemCount == 2 } // the seeded card and "add a card"
        // Row 0 shows the seeded card with its middle digits masked.
        assertEquals("4169 **** **** 1234", texts(front(cards, 0)).first())

        // A new card: the card type, then the bank's page, which the customer pays on.
        row(cards, 1).findViewById<View>(R.id.cl_main_item).performClick()
        tapInDialog(R.id.okButton) // the first card type, Visa
        // Peeks without taking the intent, so nextActivity can build the started page next.
        waitFor("the payment page") { shadowOf(topup).peekNextStartedActivity() != null }
        val page = nextActivity() as PlasticCardActivity
        val web = page.findViewById<WebView>(R.id.plasticCardWebView)
        // Payments uses the URL the page loaded to settle the payment in the backend.
        val pageUrl = shadowOf(web).lastLoadedUrl
        // bankPays returns the URL the page goes to after paying 7 with the given card, and reach
        // hands it to the app's client.
        reach(web, Payments.bankPays(backend, pageUrl, "5300111122223333", "7"))
        waitForDialogText(page.getString(R.string.topup_plastic_card_successful_message))
        tapInDialog(R.id.okButton)
        // OK on the success message closes the payment page.
        assertTrue(page.isFinishing)
        assertEquals(before + 7, me.balance, 0.001)

        // Back on the top-up screen the new card is listed; pay 3 AZN with it.
        topupScreen.pause().resume()
        waitFor("the new card") { cards.adapter?.itemCount == 3 }
        assertEquals("5300 **** **** 3333", texts(front(cards, 1)).first())
        // Selects the new card's radio button before the amount is entered.
        row(cards, 1).findViewById<View>(R.id.radio_btn).performClick()
        type(topup, R.id.amountEditText, "3")
        topup.findViewById<View>(R.id.payButton).performClick()
        tapInDialog(R.id.okButton)
        waitForDialogText("3.00 AZN has been paid to 501234567 with the card 5300 **** **** 3333.")
        // Worked number: 7 paid on the page plus 3 now is 10 above the starting balance.
        assertEquals(before + 10, me.balance, 0.001)

        // Delete the new card again.
        dialog()!!.dismiss()
        // Deleting row 1 leaves the seeded card and the add-card row, two in all.
        row(cards, 1).findViewById<View>(R.id.deleteButton).performClick()
        waitFor("the card to go") { cards.adapter?.itemCount == 2 }
        assertEquals("4169 **** **** 1234", texts(front(cards, 0)).first())
    }

    @Test
    fun `J17 a declined payment page ends the payment with nothing paid`() {
        logInAsSeededCustomer()
        // Starts CardSelectionActivity directly, passing the friend's number and an amount of 4 as
        // extras.
        val select = Robolectric.buildActivity(CardSelectionActivity::class.java,
            Intent(context, CardSelectionActivity::class.java).putExtra("MOBILE_NUMBER", "552223344").putExtra("AMOUNT", "4")
        ).setup().get()
        val before = friend.balance
        select.binding.button.performClick()
        tapInDialog(R.id.okButton)
        waitFor("the payment page") { shadowOf(select).peekNextStartedActivity() != null }
        val page = nextActivity() as PlasticCardActivity
        val web = page.findViewById<WebView>(R.id.plasticCardWebView)
        // bankDeclines gives the URL of a declined payment; the app must show the error text and
        // pay nothing.
        reach(web, Payments.bankDeclines(backend, shadowOf(web).lastLoadedUrl))
        waitForDialogText(page.getString(R.string.topup_plastic_card_error_message))
        tapInDialog(R.id.okButton)
        assertTrue(page.isFinishing)
        assertEquals(before, friend.balance, 0.001)
    }

    @Test
    fun `J18 fast top-up pays a kept payment and deletes it`() {
        val fast = logInAndOpen(TalreVanActivity::class.java) { TalreVanActivity.start(it) }
        val list = fast.findViewById<RecyclerView>(R.id.d_list)
        waitFor("the fast payments") { list.adapter?.itemCount == 2 } // the seeded one and "more payments"
        // The row's first two texts are the number and the amount.
        assertEquals(listOf("552223344", "5.00"), texts(front(list, 0)).take(2))
        val before = friend.balance
        row(list, 0).findViewById<View>(R.id.btn_pay).performClick()
        tapInDialog(R.id.okButton)
        // Waits for the friend's balance to move, then checks that it rose by exactly 5.
        waitFor("the payment") { friend.balance > before }
        assertEquals(before + 5, friend.balance, 0.001)

        // Deletes the same row after paying, which leaves only the "more payments" row.
        row(list, 0).findViewById<View>(R.id.deleteButton).performClick()
        waitFor("the row to go") { list.adapter?.itemCount == 1 }
        assertTrue(backend.calls().contains("plasticcard/deletepayment"))
    }

    /** Fills the first form with 2 AZN repeated 10 times and waits for the stand-in's confirmation. */
    private fun addTwoAznAutoPayment(add: AutoPaymentNewActivity) {
        // A single form card in the list means the screen has loaded.
        waitFor("the forms") { add.findViewById<RecyclerView>(R.id.rvAutoPaymentCards)?.adapter?.itemCount == 1 }
        type(add, R.id.etAutoPaymentValue, "2")
        type(add, R.id.etAutoPaymentRepeatNumber, "10")
        add.findViewById<View>(R.id.btnNext).performClick()
        waitForDialogText("The auto payment of 2.00 AZN has been added.")
    }

    @Test
    fun `J19 OK on the added auto payment message leaves the form as it was`() {
        logInAsSeededCustomer()
        val add = open(AutoPaymentNewActivity::class.java) { AutoPaymentNewActivity.start(it) }
        val tabs = add.findViewById<TabLayout>(R.id.tabLayout)
        addTwoAznAutoPayment(add)
        val loads = backend.calls().count { it == "plasticcard/getsavedcards" }
        tapInDialog(R.id.okButton)
        // The wait needs both a new getsavedcards call and no dialog showing.
        waitFor("the cards again") { backend.calls().count { it == "plasticcard/getsavedcards" } > loads && dialog() == null }
        // The form still has its three tabs.
        assertEquals(3, tabs.tabCount)
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && texts(it.window!!.decorView).any { t -> t.contains("has been added") } })

        // The new schedule (the last one) is deleted again, as the other tests expect the seeded schedules.
        val auto = open(AutoPaymentActivity::class.java) { AutoPaymentActivity.start(it) }
        val list = auto.findViewById<RecyclerView>(R.id.paymentList)
        waitFor("the schedules") { (list.adapter?.itemCount ?: 0) >= 2 }
        val count = list.adapter!!.itemCount
        // The last row is the add row, so count - 2 is the last schedule. Worked number: with 3
        // items, row 1 is deleted and 2 remain.
        row(list, count - 2).findViewById<View>(R.id.deleteButton).performClick()
        waitFor("the schedule to go") { list.adapter?.itemCount == count - 1 }
    }

    @Test
    fun `J19 auto payments are listed, deleted and added daily, weekly and monthly`() {
        val autoScreen = openController(AutoPaymentActivity::class.java) { AutoPaymentActivity.start(it) }
        val auto = autoScreen.get()
        val list = auto.findViewById<RecyclerView>(R.id.paymentList)
        waitFor("the schedules") { list.adapter?.itemCount == 2 } // the seeded one and "add"
        // Deletes the seeded schedule first, so after the three additions the list holds exactly
        // those three plus the add row.
        row(list, 0).findViewById<View>(R.id.deleteButton).performClick()
        waitFor("the schedule to go") { list.adapter?.itemCount == 1 }

        // Row 0 is now the add row, and tapping it starts AutoPaymentNewActivity.
        row(list, 0).findViewById<View>(R.id.cl_main_item).performClick()
        assertEquals(AutoPaymentNewActivity::class.java.name, shadowOf(auto).peekNextStartedActivity().component!!.className)
        val add = nextActivity() as AutoPaymentNewActivity
        val tabs = add.findViewById<TabLayout>(R.id.tabLayout)
        addTwoAznAutoPayment(add)
        dialog()!!.dismiss()

        // Tab 1 holds the second form, filled with 3 and 4 and added with its own button.
        tabs.getTabAt(1)!!.select()
        type(add, R.id.rechargeBalanceRecurringEditText, "3")
        type(add, R.id.rechargeBalanceEditText, "4")
        add.findViewById<View>(R.id.buttonAddScheduler).performClick()
        waitForDialogText("The auto payment of 3.00 AZN has been added.")
        dialog()!!.dismiss()

        tabs.getTabAt(2)!!.select()
        lateinit var monthly: View
        // The monthly fragment's view exists only after the tab selection creates it, so it is
        // looked up on each poll and kept in monthly.
        waitFor("the monthly form") { add.supportFragmentManager.fragments.firstOrNull { it is MonthlyAutoPaymentFragment }?.view?.also { monthly = it } != null }
        monthly.findViewById<EditText>(R.id.amountET).setText("5")
        monthly.findViewById<EditText>(R.id.et_recurence).setText("6")
        // Ticks the monthly renewal box before scheduling.
        monthly.findViewById<View>(R.id.checkbox_monthly_renewal).performClick()
        monthly.findViewById<View>(R.id.btnSchedule).performClick()
        waitForDialogText("The auto payment of 5.00 AZN has been added.")

        // Pausing and resuming the schedules screen is expected to make it load the three new
        // schedules.
        autoScreen.pause().resume()
        waitFor("the new schedules") { list.adapter?.itemCount == 4 }
        // Each row's first text has the amount between a double space and " AZN"; the substrings
        // extract 2.00, 3.00 and 5.00 in the order they were added.
        assertEquals(listOf("2.00", "3.00", "5.00"), (0..2).map { texts(front(list, it)).first().substringAfter("  ").substringBefore(" AZN") })
    }
}
