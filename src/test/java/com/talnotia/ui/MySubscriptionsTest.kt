/*
 * Drives the subscriptions screen through Robolectric against the shared backend object. One test
 * walks from the main screen's My account tab to the screen, then renews and deactivates the
 * seeded internet offer; the other opens the screen directly with a balance too low to renew. Both
 * read the first card of the shown tab through card, which advances the main looper and lays the
 * window out so the RecyclerView binds its first holder. Assertions compare card and dialog texts
 * with the customer record the backend keeps, which the second test changes and restores under the
 * backend's lock.
 */
package com.talnotia.ui

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.nar.ecare.R
import com.talnotia.AppTest
import com.talnotia.ui.activities.mainactivity.MainActivity
import com.talnotia.ui.activities.mysubscriptions.MySubscriptionsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.LocalDateTime

/** J30: my subscriptions, opened from the My account tab, against the stand-in. */
class MySubscriptionsTest : AppTest() {

    /**
     * A getter, so each use fetches the customer record from the backend again rather than holding
     * one copy for the whole test.
     */
    private val customer get() = backend.customer("501234567")

    private fun laidOut(view: View): View {
        // Exact 1080 by 1920 measure and layout size the view tree; a RecyclerView binds view
        // holders only during layout, so without this findViewHolderForAdapterPosition finds
        // nothing.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        return view
    }

    /** The first card of the shown tab (the pages fill their card scroller after a second). */
    private fun card(screen: MySubscriptionsActivity): View? {
        // Runs main-looper tasks due in the next 200 ms, so the pages' delayed filling of the card
        // list happens before the lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val cards = screen.findViewById<RecyclerView>(R.id.offersScrollView) ?: return null
        laidOut(screen.window.decorView)
        return cards.findViewHolderForAdapterPosition(0)?.itemView
    }

    /**
     * Gathers texts from every dialog in ShadowDialog's shown list, not only the latest, so a
     * message is still found if another dialog opened after it.
     */
    private fun dialogTexts(): List<String> = ShadowDialog.getShownDialogs().flatMap { texts(it.window!!.decorView) }

    @Test
    fun `J30 my subscriptions shows usage, renews and deactivates`() {
        val main = Robolectric.buildActivity(MainActivity::class.java, logInAsSeededCustomer()).setup().get()
        val tabs = main.findViewById<TabLayout>(R.id.mainTabLayout)
        // Index 4 is chosen only after all six tabs exist.
        waitFor("the tabs") { tabs.tabCount == 6 }
        tabs.getTabAt(4)!!.select() // My account
        waitFor("the account menu") { withText(laidOut(main.window.decorView), "My packages").isNotEmpty() }
        var row = withText(main.window.decorView, "My packages").single()
        // The label sits inside the row; climbing parents until one holds centerContentCV reaches
        // the clickable part of that same row.
        while (row.findViewById<View>(R.id.centerContentCV) == null) row = row.parent as View
        row.findViewById<View>(R.id.centerContentCV).performClick()
        val screen = nextActivity() as MySubscriptionsActivity

        // The seeded internet pack, a quarter used.
        waitFor("the subscription card") { card(screen) != null }
        val shown = texts(card(screen)!!)
        // A quarter used of 20 GB leaves 20 × 0.75 = 15, shown as 15.00.
        assertTrue(shown.toString(), shown.containsAll(listOf("Internet 20 GB", "Remaining Internet", "15.00 / 20 GB")))

        // Renewing charges the price, keeps the offer and starts its usage afresh.
        val balance = customer.balance
        card(screen)!!.findViewById<View>(R.id.renewButton).performClick()
        waitFor("the renewal message") { dialogTexts().contains("Internet 20 GB has been renewed.") }
        // The renewal costs 10.0; the 1e-9 delta absorbs floating-point error.
        assertEquals(balance - 10.0, customer.balance, 1e-9)
        assertTrue(customer.offers.contains("2003"))
        // The card is looked up afresh on each check because the list may be rebuilt after the
        // renewal; a full reset reads 20.00 / 20 GB.
        waitFor("the renewed usage") { card(screen)?.let { texts(it) }?.contains("20.00 / 20 GB") == true }

        // Deactivating removes it in the stand-in and on the screen.
        card(screen)!!.findViewById<View>(R.id.deactivateButton).performClick()
        waitFor("the deactivation message") { dialogTexts().contains("Internet 20 GB has been deactivated.") }
        assertFalse(customer.offers.contains("2003"))
        waitFor("the empty list") { screen.findViewById<View>(R.id.noDataFoundLayout).visibility == View.VISIBLE }
        // With its only offer gone the screen shows no tabs at all.
        assertEquals(0, screen.findViewById<TabLayout>(R.id.tabLayout).tabCount)
    }

    @Test
    fun `a renewal the balance cannot pay leaves its message free of the loader`() {
        // The backend's lock keeps the seeding and the balance swap from interleaving with other
        // backend work. The start date and used share are set only when add reports it put the
        // offer in, giving the same quarter-used card the first test starts from.
        val balance = synchronized(backend) {
            if (customer.offers.add("2003")) { // J30 may have deactivated it
                customer.offerSince["2003"] = LocalDateTime.now().minusDays(10)
                customer.offerUsedShare["2003"] = 0.25
            }
            // Hands the old balance to the finally block and leaves 1.0, below the 10.0 renewal
            // price.
            customer.balance.also { customer.balance = 1.0 }
        }
        try {
            logInAsSeededCustomer()
            val screen = open(MySubscriptionsActivity::class.java) { MySubscriptionsActivity.start(it) }
            waitFor("the subscription card") { card(screen) != null }
            // Two seconds of looper time let the loader shown while cards load close first, so the
            // final check concerns only the renewal's loader.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the cards' own loader has come and gone
            card(screen)!!.findViewById<View>(R.id.renewButton).performClick()
            waitFor("the refusal") { dialogTexts().contains("Your balance is too low to renew Internet 20 GB.") }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            // screen.dialog is the screen's loader; it must be closed once the refusal dialog is
            // up.
            assertFalse(screen.dialog.isShowing)
        } finally {
            // Restoring in finally keeps the seeded balance for later tests even when an assertion
            // fails.
            synchronized(backend) { customer.balance = balance }
        }
    }
}
