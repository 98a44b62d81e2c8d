/*
 * Opens special offers from the main screen's fourth tab and its "Special offers" card, subscribes
 * to the single listed offer, and checks the outcome in the backend's customer record and in the
 * shown dialog. openSpecialOffers first removes offer 2401 from the seeded customer and sets the
 * balance, so each test starts unsubscribed with a known balance. Lists are measured and laid out
 * by hand and the main looper is advanced by hand, since view holders exist only after layout.
 */
package com.talnotia.ui

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.nar.ecare.R
import com.talnotia.AppTest
import com.talnotia.ui.activities.mainactivity.MainActivity
import com.talnotia.ui.activities.specialoffers.SpecialOffersActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** J29: special offers, opened from the Services tab's menu, against the stand-in. */
class SpecialOffersTest : AppTest() {

    /**
     * A getter, so every use reads the backend's current record for the seeded number.
     */
    private val customer get() = backend.customer("501234567")

    /**
     * Advances the main looper by the given time, 300 ms by default, running tasks due within it.
     */
    private fun idle(millis: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Returns texts only while the latest dialog is still showing, so a dismissed confirmation
     * does not satisfy the waits.
     */
    private fun dialogTexts(): List<String> =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) }.orEmpty()

    /**
     * Exact 1080 by 1920 specs and bounds give a RecyclerView room to create holders for its
     * visible rows.
     */
    private fun laidOut(view: View): View {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        return view
    }

    /** The customer without the special offer 2401 and with [balance]; then the Services tab's "Special offers" card. */
    private fun openSpecialOffers(balance: Double): SpecialOffersActivity {
        // Both changes are made while holding the backend's lock.
        synchronized(backend) {
            customer.offers.remove("2401")
            customer.balance = balance
        }
        val main = Robolectric.buildActivity(MainActivity::class.java, logInAsSeededCustomer()).setup().get()
        val tabs = main.findViewById<TabLayout>(R.id.mainTabLayout)
        // Index 3 is the tab used here; waiting for more than three tabs keeps getTabAt(3) from
        // returning null.
        waitFor("the tabs") { tabs.tabCount > 3 }
        tabs.getTabAt(3)!!.select()
        // The menu list is laid out inside the wait because its rows exist only after layout.
        waitFor("the Services menu") {
            main.findViewById<RecyclerView>(R.id.innerMenuRcycler)?.let { withText(laidOut(it), "Special offers").isNotEmpty() } == true
        }
        // single() requires exactly one match; the loop climbs parents to the card with the
        // special-offers id and fails with a cast error if no ancestor has it.
        var card: View = withText(main.findViewById(R.id.innerMenuRcycler), "Special offers").single()
        while (card.id != R.id.centerContentCVForSpecialOffers) card = card.parent as View
        card.performClick()
        return nextActivity() as SpecialOffersActivity
    }

    /** The offer card at [position], laid out. */
    private fun card(screen: SpecialOffersActivity, position: Int): View {
        // Lays out, idles, then lays out again, so rows posted after the first pass are bound
        // before the holder at the position is read.
        val list = screen.findViewById<RecyclerView>(R.id.offersScrollView)
        laidOut(list)
        idle()
        laidOut(list)
        // Throws if no holder exists at that position after layout.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun subscribe(screen: SpecialOffersActivity) {
        card(screen, 0).findViewById<View>(R.id.subscribeButton).performClick()
        // The yes button is looked up in the latest dialog, so the confirmation must be the last
        // dialog created.
        waitFor("the confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.yesButton).performClick()
    }

    @Test
    fun `J29 special offers show and subscribing charges the balance`() {
        val screen = openSpecialOffers(12.5)
        val list = screen.findViewById<RecyclerView>(R.id.offersScrollView)
        // idle(100) advances the looper on each check until the adapter is set.
        waitFor("the offers") { idle(100); list.adapter != null }
        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(texts(card(screen, 0)).contains("Weekend 2 GB"))

        subscribe(screen)
        waitFor("the subscription") { customer.offers.contains("2401") }
        // From 12.5 to 12.0 means the offer costs 0.5, compared within 0.001.
        assertEquals(12.0, customer.balance, 0.001)
        waitFor("the note") { dialogTexts().contains("You have subscribed to Weekend 2 GB.") }
    }

    @Test
    fun `a special offer costing more than the balance is refused with its text`() {
        // 0.2 is below that 0.5 price, so the subscription must be refused and nothing charged.
        val screen = openSpecialOffers(0.2)
        val list = screen.findViewById<RecyclerView>(R.id.offersScrollView)
        waitFor("the offers") { idle(100); list.adapter != null }

        subscribe(screen)
        waitFor("the refusal") { dialogTexts().any { it.startsWith("Your balance is too low to buy Weekend 2 GB") } }
        assertFalse(customer.offers.contains("2401"))
        assertEquals(0.2, customer.balance, 0.001)
    }

    @Test
    fun `the special offers screen is not left under the loader once the offers show`() {
        val screen = openSpecialOffers(12.5)
        val list = screen.findViewById<RecyclerView>(R.id.offersScrollView)
        waitFor("the offers") { idle(100); list.adapter != null }
        // An extra 300 ms of looper time lets any late loader change run before checking the
        // loader is closed.
        idle()
        assertFalse(screen.dialog.isShowing)
    }
}
