/*
 * Checks the tariff carousel on the main screen's second tab: the card names, the current tariff
 * shown as subscribed, a change of tariff and a refusal for low balance. Each outcome is read from
 * the backend's customer record. openTab waits for the home page call plus three seconds of looper
 * time before selecting a tab. item scrolls, lays out, idles and lays out again so the wanted card
 * is bound. Dialog texts come only from the latest dialog.
 */
package com.talnotia.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.ViewIds
import com.google.android.material.tabs.TabLayout
import com.nar.ecare.R
import com.talnotia.AppTest
import com.talnotia.ui.activities.mainactivity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** J25-J29: tariffs, internet packs, supplementary, roaming and special offers, against the stand-in. */
class TariffsAndOffersTest : AppTest() {

    private fun idle(millis: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun laidOut(view: View): View {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        return view
    }

    /** The item of [list] at [position], scrolled to and laid out. */
    private fun item(list: RecyclerView, position: Int): View {
        // Scrolling only requests the position: the first layout applies it, idle lets posted work
        // run, and the second layout binds the holder. Without these steps the holder can be null
        // and the !! throws.
        list.scrollToPosition(position)
        laidOut(list)
        idle()
        laidOut(list)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun dialogTexts(): List<String> =
        ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView) }.orEmpty()

    private fun openTab(main: MainActivity, index: Int) {
        waitFor("the dashboard") { backend.calls().contains("homepageservices/gethomepage") }
        idle(3000) // the dashboard finishes its delayed rows before the tab changes
        main.findViewById<TabLayout>(R.id.mainTabLayout).getTabAt(index)!!.select()
        // Lets the selected tab's page start loading.
        idle()
    }

    @Test
    fun `J25 tariff catalogue and tariff change`() {
        val main = Robolectric.buildActivity(MainActivity::class.java, logInAsSeededCustomer()).setup().get()
        openTab(main, 1)
        // The carousel may not exist until the tab's page is created, hence the safe calls and the
        // default of 0.
        waitFor("the tariff cards") {
            (main.findViewById<RecyclerView>(R.id.carouselView)?.adapter?.itemCount ?: 0) == 3
        }
        val cards = main.findViewById<RecyclerView>(R.id.carouselView)
        // Each card is scrolled into view before its name is read, so cards off screen get bound
        // too.
        val names = (0 until 3).map { item(cards, it).findViewById<TextView>(R.id.tariffNameLabel).text.toString() }
        assertEquals(listOf("Daily Start", "Smart 10", "Smart 25"), names)
        // Smart 10 is the customer's tariff: it shows as subscribed.
        assertEquals(View.VISIBLE, item(cards, 1).findViewById<View>(R.id.subscribedButton).visibility)

        item(cards, 2).findViewById<View>(R.id.subscribeButton).performClick()
        waitFor("the confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.yesButton).performClick()
        // The customer's tariff id changes in the backend only after the yes tap.
        waitFor("the tariff change") { backend.customer("501234567").tariffId == "1103" }
        // Worked number: 12.5 minus a change charge of 1.0 leaves 11.5.
        assertEquals(12.5 - 1.0, backend.customer("501234567").balance, 0.001)
        // The cards and the dashboard load again and show the new tariff.
        waitFor("Smart 25 subscribed") {
            // Looks the carousel up again, because the reload may replace it.
            item(main.findViewById(R.id.carouselView), 2).findViewById<View>(R.id.subscribedButton).visibility == View.VISIBLE
        }
        main.findViewById<TabLayout>(R.id.mainTabLayout).getTabAt(0)!!.select()
        waitFor("the dashboard's new tariff") {
            // After switching back to tab 0, the dashboard's offering name must show the new
            // tariff.
            main.findViewById<TextView>(ViewIds.offeringNameTV)?.text?.toString() == "Smart 25"
        }
    }

    @Test
    fun `a tariff change costing more than the balance is refused with its text`() {
        val main = Robolectric.buildActivity(MainActivity::class.java, logInAsSeededCustomer("552223344", "Daily2024")).setup().get()
        openTab(main, 1)
        waitFor("the tariff cards") {
            (main.findViewById<RecyclerView>(R.id.carouselView)?.adapter?.itemCount ?: 0) == 3
        }
        // Card 1 is a tariff this customer does not have, and the backend is expected to refuse
        // it.
        item(main.findViewById(R.id.carouselView), 1).findViewById<View>(R.id.subscribeButton).performClick()
        waitFor("the confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.yesButton).performClick()
        waitFor("the refusal") { dialogTexts().any { it.startsWith("Your balance is too low to change to Smart 10") } }
        // After the refusal, both the tariff id and the 0.35 balance stay as they were.
        assertEquals("1101", backend.customer("552223344").tariffId)
        assertEquals(0.35, backend.customer("552223344").balance, 0.001)
    }
}
