/*
 * Opens the supplementary offers screen from the main activity, either from the dashboard's DATA
 * card or from the Services tab's Packages row. It then checks the tab titles, a subscription,
 * searching, a refusal for low balance and a restore from saved state. until wraps waitFor and
 * gives the main looper 50 ms on each poll, so the screens' delayed work moves on while the test
 * waits. Cards are found by their visible title after a forced 1080x1920 layout, and their buttons
 * through near. Dialogs are read only while they are still showing.
 */
package com.talnotia.ui

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.nar.ecare.R
import com.talnotia.AppTest
import com.talnotia.ui.activities.mainactivity.MainActivity
import com.talnotia.ui.activities.supplementaryoffers.SupplementaryOffersActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** J27: supplementary offers, opened from the dashboard and the Services menu, against the stand-in. */
class SupplementaryOffersTest : AppTest() {

    /** Waits as [waitFor] does, letting the screens' delayed steps run as time passes. */
    private fun until(what: String, done: () -> Boolean) =
        waitFor(what) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }

    /**
     * Uses an exact 1080x1920 measure and layout, so the height is fixed and views inside lists
     * are bound and can be found by withText.
     */
    private fun laidOut(view: View): View {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        return view
    }

    /**
     * Keeps only dialogs that are still showing, whereas ShadowDialog.getShownDialogs keeps every
     * dialog ever shown.
     */
    private fun shownDialogs() = ShadowDialog.getShownDialogs().filter { it.isShowing }

    private fun dialogTexts(): List<String> = shownDialogs().flatMap { texts(it.window!!.decorView) }

    /**
     * Logs in and taps "+" on the dashboard's DATA card, or with [fromMenu] the Services tab's "Packages" row;
     * returns the offers screen with its tabs loaded.
     */
    private fun openOffers(number: String = "501234567", password: String = "Secret123", fromMenu: Boolean = false): Activity {
        // Starts MainActivity with the intent that logInAsSeededCustomer returns; setup runs it
        // through create, start and resume.
        val main = Robolectric.buildActivity(MainActivity::class.java, logInAsSeededCustomer(number, password)).setup().get()
        if (fromMenu) {
            val tabs = main.findViewById<TabLayout>(R.id.mainTabLayout)
            // Index 3 is the Services tab, so the test waits for at least four tabs before
            // selecting it.
            until("the tabs") { tabs.tabCount > 3 }
            tabs.getTabAt(3)!!.select()
            // The layout is redone on every poll, so the rows of the newly selected tab get bound.
            until("the Services menu") { withText(laidOut(main.window.decorView), "Packages").isNotEmpty() }
            near<View>(withText(main.window.decorView, "Packages").first(), R.id.centerContentCV).performClick()
        } else {
            until("the DATA card") { withText(laidOut(main.window.decorView), "DATA").isNotEmpty() }
            near<View>(withText(main.window.decorView, "DATA").first(), R.id.titleAddIcon).performClick()
        }
        val offers = nextActivity()
        // Five tabs mean the categories have loaded; the first test checks their titles.
        until("the offer tabs") { offers.findViewById<TabLayout>(R.id.tabLayout).tabCount == 5 }
        return offers
    }

    /** The shown offer card named [name]. */
    private fun card(screen: Activity, name: String): View? =
        withText(laidOut(screen.window.decorView), name).firstOrNull()

    private fun subscribe(screen: Activity, name: String) {
        // card lays the screen out again on each call, so the card appears once the tab's list has
        // bound it.
        until("the $name card") { card(screen, name) != null }
        near<View>(card(screen, name)!!, R.id.subscribeButton).performClick()
        // Waits for any showing dialog that has a yes button, because the loader may be the only
        // dialog shown at first.
        until("the confirmation") { shownDialogs().any { it.findViewById<View>(R.id.yesButton) != null } }
        shownDialogs().first { it.findViewById<View>(R.id.yesButton) != null }.findViewById<View>(R.id.yesButton).performClick()
    }

    @Test
    fun `J27 supplementary offers by category, subscribe to an offer`() {
        val screen = openOffers()
        val tabs = screen.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("Call", "Internet", "SMS", "Hybrid", "Roaming"),
            (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as TextView).text.toString() })
        // The screen is expected to settle on the Internet tab, index 1, after loading.
        until("the Internet tab") { tabs.selectedTabPosition == 1 }
        val customer = backend.customer("501234567")
        // Reads the balance before subscribing; the check below expects exactly 1.0 to be taken.
        val balance = customer.balance

        subscribe(screen, "Internet 1 GB")
        until("the subscription") { customer.offers.contains("2001") }
        assertEquals(balance - 1.0, customer.balance, 0.001)
        until("the stand-in's answer") { dialogTexts().contains("You have subscribed to Internet 1 GB.") }
        // Dismisses every showing dialog, so the reload can be seen and later waits cannot match
        // an old message.
        shownDialogs().forEach { it.dismiss() }
        // The offers load again and the card shows the offer as subscribed.
        until("Internet 1 GB shown as subscribed") {
            // The subscribe button going GONE, together with the renew holder checked below being
            // VISIBLE, is what marks the card as subscribed.
            card(screen, "Internet 1 GB")?.let { near<View>(it, R.id.subscribeButton).visibility == View.GONE } == true
        }
        assertEquals(View.VISIBLE, near<View>(card(screen, "Internet 1 GB")!!, R.id.renewSubscribedButtonHolder).visibility)
    }

    @Test
    fun `J27 searching narrows the offers shown`() {
        val screen = openOffers(fromMenu = true)
        until("the internet offers") { card(screen, "Internet 1 GB") != null }
        // Walks up the parents from the card to the first RecyclerView, which is the list that
        // holds it, so its adapter count can be watched.
        val list = generateSequence(card(screen, "Internet 1 GB")) { it.parent as? View }.filterIsInstance<RecyclerView>().first()
        assertTrue(list.adapter!!.itemCount > 1)
        screen.findViewById<View>(R.id.btnSearch).performClick()
        // Only the text is set and nothing is submitted, so the list has to narrow while the
        // customer types.
        screen.findViewById<EditText>(R.id.etToolbarSearchText).setText("5 GB")
        until("the search to narrow the offers") { list.adapter!!.itemCount == 1 }
        until("the found offer") { card(screen, "Internet 5 GB") != null }
    }

    @Test
    fun `an offer costing more than the balance is refused with its text`() {
        // This customer is expected to hold 0.35, so the backend refuses the offer.
        val screen = openOffers("552223344", "Daily2024")
        subscribe(screen, "Internet 1 GB")
        until("the refusal") { dialogTexts().any { it.startsWith("Your balance is too low to buy Internet 1 GB") } }
        assertTrue(!backend.customer("552223344").offers.contains("2001"))
        // An unchanged balance and no added offer show that the refusal charged nothing.
        assertEquals(0.35, backend.customer("552223344").balance, 0.001)
    }

    @Test
    fun `the offer tabs still show their offers when the screen is restored from its saved state`() {
        val main = Robolectric.buildActivity(MainActivity::class.java, logInAsSeededCustomer()).setup().get()
        until("the DATA card") { withText(laidOut(main.window.decorView), "DATA").isNotEmpty() }
        near<View>(withText(main.window.decorView, "DATA").first(), R.id.titleAddIcon).performClick()
        // Keeps the started intent, so the same intent can build the activity both before and
        // after the restore.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val controller = Robolectric.buildActivity(SupplementaryOffersActivity::class.java, intent).setup()
        until("the internet offers") { card(controller.get(), "Internet 1 GB") != null }

        // The system ends the process while the screen is in the background and later restores it.
        val state = Bundle()
        // Pause, stop, save and destroy mirror the lifecycle before the process ends. The filled
        // bundle is then passed to the new instance's setup, which hands it to onCreate and
        // onRestoreInstanceState.
        controller.pause().stop().saveInstanceState(state).destroy()
        val restored = Robolectric.buildActivity(SupplementaryOffersActivity::class.java, intent).setup(state).get()
        // Both the tabs and their offers must come back in the restored instance.
        until("the offer tabs again") { restored.findViewById<TabLayout>(R.id.tabLayout).tabCount == 5 }
        until("the internet offers after the restore") { card(restored, "Internet 1 GB") != null }
    }
}
