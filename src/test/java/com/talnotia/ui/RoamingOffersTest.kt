/*
 * Walks from the dashboard's DATA card to the offers screen's Roaming tab, picks a country and
 * lands on that country's roaming offers, then subscribes to one offer through a confirmation
 * dialog. openCountry, card and subscribe run in that order in each test, and the checks compare
 * the backend's customer record with the texts of dialogs still showing. One offer fits the
 * balance and one does not, so the tests cover a purchase, a refusal with its text, and the loader
 * closing after the answer.
 */
package com.talnotia.ui

import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.recyclerview.widget.RecyclerView
import app.common.ViewIds
import com.google.android.material.tabs.TabLayout
import com.nar.ecare.R
import com.talnotia.AppTest
import com.talnotia.ui.activities.mainactivity.MainActivity
import com.talnotia.ui.activities.norrizo.RoamingCountryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** J28: roaming offers by country, reached from the offers screen's Roaming tab, against the stand-in. */
class RoamingOffersTest : AppTest() {

    /**
     * Advances the main looper by millis, 300 by default.
     */
    private fun idle(millis: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The texts of the dialogs showing (the screen's loader shows again after each answer). */
    private fun dialogTexts(): List<String> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it.window!!.decorView) }

    private fun laidOut(view: View): View {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        return view
    }

    /** Logs in, opens the offers from the dashboard's DATA card "+", the Roaming tab, and chooses [country]. */
    private fun openCountry(country: String): RoamingCountryActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, logInAsSeededCustomer()).setup().get()
        // Each check idles 50 ms and lays the window out before searching, since the text search
        // needs laid-out views.
        waitFor("the DATA card") { idle(50); withText(laidOut(main.window.decorView), "DATA").isNotEmpty() }
        // The plus icon is looked up near the first DATA label, tying the tap to that card.
        near<View>(withText(main.window.decorView, "DATA").first(), R.id.titleAddIcon).performClick()
        val offers = nextActivity()
        // Five tabs must exist before tab 4, Roaming, is selected.
        waitFor("the offer tabs") { idle(50); offers.findViewById<TabLayout>(R.id.tabLayout).tabCount == 5 }
        offers.findViewById<TabLayout>(R.id.tabLayout).getTabAt(4)!!.select()
        // isShown holds only when the field and all its ancestors are visible; the window is laid
        // out again on each check as the tab's content appears.
        waitFor("the country field") { idle(50); laidOut(offers.window.decorView).findViewById<View>(ViewIds.countryAutoComplete)?.isShown == true }
        offers.findViewById<AutoCompleteTextView>(ViewIds.countryAutoComplete).setText(country)
        offers.findViewById<View>(ViewIds.nextButton).performClick()
        return nextActivity() as RoamingCountryActivity
    }

    /** The card of [position] in the screen's card list, laid out. */
    private fun card(activity: RoamingCountryActivity, position: Int): View {
        // Laid out, scrolled to position, idled and laid out again: scrolling alone does not bind
        // the holder, the second layout does, so the final lookup finds the card.
        val list = activity.findViewById<RecyclerView>(R.id.mDiscreteView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.scrollToPosition(position)
        idle()
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun subscribe(activity: RoamingCountryActivity, position: Int) {
        card(activity, position).findViewById<View>(R.id.subscribeButton).performClick()
        // The subscribe tap first asks for confirmation, and yesButton in that dialog sends the
        // request.
        waitFor("the confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.yesButton).performClick()
    }

    @Test
    fun `J28 roaming offers of a country, subscribe`() {
        val activity = openCountry("Turkey")
        // The chosen country has exactly two offers, the cheaper first and the dearer second.
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.mDiscreteView).adapter!!.itemCount)
        assertTrue(texts(card(activity, 0)).contains("Roaming 1 GB"))
        assertTrue(texts(card(activity, 1)).contains("Roaming World 10 GB"))

        subscribe(activity, 0)
        waitFor("the subscription") { backend.customer("501234567").offers.contains("2501") }
        // The expected balance is 12.5 less the 4.0 price, 8.5, within 0.001.
        assertEquals(12.5 - 4.0, backend.customer("501234567").balance, 0.001)
        waitFor("the note") { dialogTexts().contains("You have subscribed to Roaming 1 GB.") }
    }

    @Test
    fun `a roaming offer costing more than the balance is refused with its text`() {
        val activity = openCountry("Turkey")
        val balance = backend.customer("501234567").balance
        subscribe(activity, 1)
        // The refusal text goes on after the offer name, so only its start is matched.
        waitFor("the refusal") { dialogTexts().any { it.startsWith("Your balance is too low to buy Roaming World 10 GB") } }
        assertFalse(backend.customer("501234567").offers.contains("2502"))
        // A refused purchase leaves the offer off the customer and the balance unchanged.
        assertEquals(balance, backend.customer("501234567").balance, 0.001)
    }

    @Test
    fun `the roaming screen is not left under the loader once a subscription is answered`() {
        val activity = openCountry("Turkey")
        subscribe(activity, 1)
        waitFor("the refusal") { dialogTexts().any { it.startsWith("Your balance is too low to buy Roaming World 10 GB") } }
        idle()
        // activity.dialog is the screen's loader; after the refusal and a further idle it must be
        // closed.
        assertFalse(activity.dialog.isShowing)
    }
}
