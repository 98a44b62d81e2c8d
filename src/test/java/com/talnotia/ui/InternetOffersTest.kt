/*
 * Exercises the main screen's internet tab: its five period tabs, the pack cards on each period
 * page, and subscribing to a pack through a confirmation dialog. openInternetTab logs in, waits
 * for the home page call and lets the dashboard's delayed work run. It then selects the third main
 * tab and waits until the fragment tagged "internet" shows five period tabs. firstCardOf selects a
 * period, takes that page's fragment from the pager adapter and lays out its RecyclerView by hand,
 * so the first card's view holder exists. subscribe clicks the card's button and confirms, and the
 * tests then check the backend customer's offers and balance.
 */
package com.talnotia.ui

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.nar.ecare.R
import com.talnotia.AppTest
import com.talnotia.ui.activities.mainactivity.MainActivity
import com.talnotia.ui.fragment.internet.InternetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** J26: the internet tab's packs by period, subscribing to one, against the stand-in. */
class InternetOffersTest : AppTest() {

    /**
     * Moves the main looper's clock forward so delayed posts run, 300 ms unless told otherwise.
     */
    private fun idle(millis: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Texts of the most recent dialog, or an empty list while no dialog has been shown.
     */
    private fun dialogTexts(): List<String> =
        ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView) }.orEmpty()

    /** Logs in and opens the main screen's internet tab; returns its fragment once the period tabs show. */
    private fun openInternetTab(number: String, password: String): InternetFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java, logInAsSeededCustomer(number, password)).setup().get()
        waitFor("the dashboard") { backend.calls().contains("homepageservices/gethomepage") }
        idle(3000) // the dashboard finishes its delayed rows before the tab changes
        // Index 2 is the third main tab, which is "Internet" in the tab order that MainScreenTest
        // asserts.
        main.findViewById<TabLayout>(R.id.mainTabLayout).getTabAt(2)!!.select()
        // The fragment and its binding may not exist yet, so every step is null-safe and the wait
        // ends only once all five period tabs are present.
        waitFor("the period tabs") {
            (main.supportFragmentManager.findFragmentByTag("internet") as InternetFragment?)?.binding?.tabLayout?.tabCount == 5
        }
        return main.supportFragmentManager.findFragmentByTag("internet") as InternetFragment
    }

    /** Selects the period tab [index] and returns the first card of its page, laid out. */
    private fun firstCardOf(internet: InternetFragment, index: Int): Pair<RecyclerView, View> {
        internet.binding.tabLayout.getTabAt(index)!!.select()
        idle()
        // requireView needs the returned page to already have a view, so the tab selection and
        // idle above must run first.
        val page = (internet.binding.viewPager.adapter as FragmentPagerAdapter).getItem(index)
        val cards = page.requireView().findViewById<RecyclerView>(R.id.packages_view_scrollable)
        // Without a measure and layout at a fixed 1080 by 1920 size, the RecyclerView attaches no
        // children, and findViewHolderForAdapterPosition(0) would give null.
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        cards.layout(0, 0, 1080, 1920)
        idle()
        return cards to cards.findViewHolderForAdapterPosition(0)!!.itemView
    }

    private fun subscribe(card: View) {
        card.findViewById<View>(R.id.subscribeButton).performClick()
        waitFor("the confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.yesButton).performClick()
    }

    @Test
    fun `J26 internet packs by period, subscribe`() {
        val internet = openInternetTab("501234567", "Secret123")
        val tabs = internet.binding.tabLayout
        // The period tabs are expected in this order, so index 1 below is Monthly and index 3 is
        // Daily.
        assertEquals(listOf("All", "Monthly", "Weekly", "Daily", "Hourly"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val (monthly, monthlyCard) = firstCardOf(internet, 1)
        assertEquals(1, monthly.adapter!!.itemCount)
        assertTrue(texts(monthlyCard).contains("Internet 20 GB"))
        val (daily, dailyCard) = firstCardOf(internet, 3)
        assertEquals(1, daily.adapter!!.itemCount)
        assertTrue(texts(dailyCard).contains("Internet 1 GB"))

        subscribe(dailyCard)
        waitFor("the subscription") { backend.customer("501234567").offers.contains("2001") }
        // The balance must fall by exactly 1.0 from 12.5, to 11.5, within 0.001.
        assertEquals(12.5 - 1.0, backend.customer("501234567").balance, 0.001)
        waitFor("the note") { dialogTexts().contains("You have subscribed to Internet 1 GB.") }
    }

    @Test
    fun `an internet pack costing more than the balance is refused with its text`() {
        // A second seeded customer whose balance must still be 0.35 after the refusal, and who
        // must not gain offer 2001.
        val internet = openInternetTab("552223344", "Daily2024")
        subscribe(firstCardOf(internet, 3).second)
        // startsWith is used because the refusal text goes on after the pack name.
        waitFor("the refusal") { dialogTexts().any { it.startsWith("Your balance is too low to buy Internet 1 GB") } }
        assertFalse(backend.customer("552223344").offers.contains("2001"))
        assertEquals(0.35, backend.customer("552223344").balance, 0.001)
    }
}
