/*
 * Drives the TV plans screen, the bonus screen and the gift redemption screen under Robolectric,
 * and checks both what they show and how the customer's record in the backend changes. Each test
 * first edits the seeded customer through customer, then logs in and opens a screen. It then polls
 * with waitFor, using idle to advance the main looper and laidOut to force layout so that
 * RecyclerView rows are bound. Dialog checks read the text of every dialog shown so far, so a
 * message still counts after another dialog has replaced it.
 */
package com.talnotia.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nar.ecare.R
import com.talnotia.AppTest
import com.talnotia.ui.activities.elvatec.ElvaTecActivity
import com.talnotia.ui.activities.evrevan.EvreVanActivity
import com.talnotia.ui.activities.gifts.GiftsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.yarolegovich.discretescrollview.DiscreteScrollView
import java.time.Duration

/** J30-J33: my subscriptions, my bonus, gifts bought with points and NAR TV plans, against the stand-in. */
class SubscriptionsAndBonusTest : AppTest() {

    /**
     * Advances Robolectric's paused main looper by the given time, 100 ms by default, so posted
     * and delayed UI work runs.
     */
    private fun idle(millis: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun laidOut(view: View): View {
        // Measures at an exact width of 1080 px with the height capped at 1920, then lays out with
        // at least 1920 px of height. Without a layout, findViewHolderForAdapterPosition finds no
        // holder.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, view.measuredHeight.coerceAtLeast(1920))
        return view
    }

    private fun row(list: RecyclerView, position: Int): View {
        laidOut(list)
        // Throws a NullPointerException when the layout above did not bind the row at that
        // position.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The texts of every dialog shown so far (the loader dialog comes and goes between them). */
    private fun dialogTexts(): List<String> =
        ShadowDialog.getShownDialogs().flatMap { texts(it.window!!.decorView) }

    /** The seeded customer's state as a test needs it (the stand-in lives as long as the test class). */
    private fun customer(set: backend.Customer.() -> Unit) = synchronized(backend) { backend.customer("501234567").set() }

    @Test
    fun `J33 TV plans and migration`() {
        // Starts the customer on the basic plan with a balance of 12.5, so the charge for the move
        // can be checked at the end.
        customer { tvPlan = "tv-basic"; balance = 12.5 }
        logInAsSeededCustomer()
        val tv = open(EvreVanActivity::class.java) { EvreVanActivity.start(it) }
        val plans = tv.findViewById<RecyclerView>(R.id.nar_recycler)
        waitFor("the TV plans") { plans.adapter?.itemCount == 2 }
        assertTrue(texts(row(plans, 0)).contains("NAR TV Basic"))
        row(plans, 1).performClick() // picks NAR TV Premium
        tv.findViewById<View>(R.id.subscribeButton).performClick()
        // Polls the backend's record rather than the screen, because the answer dialog arrives
        // later.
        waitFor("the migration") { backend.customer("501234567").tvPlan == "tv-premium" }
        waitFor("the stand-in's answer") { dialogTexts().contains("You have moved to NAR TV Premium.") }
        // Worked number: the balance starts at 12.5 and the move is expected to charge 6.0,
        // leaving 6.5 within 0.001.
        assertEquals(12.5 - 6.0, backend.customer("501234567").balance, 0.001)
    }
    @Test
    fun `the TV plans screen takes its loader down once the plans are shown`() {
        logInAsSeededCustomer()
        val tv = open(EvreVanActivity::class.java) { EvreVanActivity.start(it) }
        val plans = tv.findViewById<RecyclerView>(R.id.nar_recycler)
        waitFor("the TV plans") { plans.adapter?.itemCount == 2 }
        // Gives the screen half a second of looper time after the list fills, so a loader closed
        // with a delay has had time to go.
        idle(500)
        // tv.dialog is the activity's own loader dialog, and it must be hidden by now.
        assertFalse(tv.dialog.isShowing)
    }

    private fun openMyBonus(): ElvaTecActivity {
        // Resets the shared customer to 120 points, without offer 2001 and without negative
        // (spent) history entries, so each redemption test starts from the same state whichever
        // test ran before.
        customer { loyaltyPoints = 120; offers.remove("2001"); bonusHistory.removeIf { it["amount"].toString().startsWith("-") } }
        logInAsSeededCustomer()
        val bonus = open(ElvaTecActivity::class.java) { ElvaTecActivity.start(it) }
        // The points text reads "120" only once the screen has loaded the value set just above.
        waitFor("the bonus points") { bonus.findViewById<TextView>(R.id.elvaTecAmountTV).text.toString() == "120" }
        return bonus
    }

    private fun giftsList(bonus: ElvaTecActivity): RecyclerView {
        // Moves the pager to its second page. The gifts list is looked up again on each poll,
        // because that page's views may not exist until the pager has laid them out.
        bonus.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem = 1
        var list: RecyclerView? = null
        waitFor("the gifts") { idle(); laidOut(bonus.window.decorView); list = bonus.findViewById(R.id.myBonusGiftsRecycler); list?.adapter?.itemCount == 2 }
        return list!!
    }

    @Test
    fun `J31 my bonus points history and gifts`() {
        val bonus = openMyBonus()
        var history: RecyclerView? = null
        // The history list is also looked up on each poll, for the same reason as the gifts list.
        waitFor("the bonus history") { idle(); laidOut(bonus.window.decorView); history = bonus.findViewById(R.id.myBonusHistoryRecycler); history?.adapter?.itemCount == 2 }
        // Row 0 is expected to show the top-up entry's name, its +20 change and the 120 total.
        assertTrue(texts(row(history!!, 0)).containsAll(listOf("Top-up bonus", "+20", "120")))
        val gifts = giftsList(bonus)
        assertTrue(texts(row(gifts, 0)).containsAll(listOf("Internet 1 GB", "50")))
    }

    private fun redeem(position: Int): GiftsActivity {
        val gifts = giftsList(openMyBonus())
        // The same position is used for the gift list and for the card carousel below, so the test
        // relies on both listing the gifts in the same order.
        row(gifts, position).performClick()
        val screen = nextActivity() as GiftsActivity
        val cards = screen.findViewById<DiscreteScrollView>(R.id.mDiscreteView)
        waitFor("the gift cards") { idle(); cards.adapter?.itemCount == 2 }
        row(cards, position).findViewById<View>(R.id.subscribeButton).performClick()
        // The confirmation is recognised by its yes button, because other dialogs may be the
        // latest one while loading.
        waitFor("the confirmation") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.yesButton) != null }
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.yesButton).performClick()
        return screen
    }

    @Test
    fun `J32 redeem a gift with bonus points`() {
        redeem(0)
        waitFor("the gift") { backend.customer("501234567").offers.contains("2001") }
        // Worked number: 120 points minus the gift's 50 leaves 70.
        assertEquals(70, backend.customer("501234567").loyaltyPoints)
        waitFor("the stand-in's answer") { dialogTexts().contains("Internet 1 GB is yours for 50 bonus points.") }
    }

    @Test
    fun `a gift needing more points than the customer has is refused with a text`() {
        redeem(1)
        waitFor("the refusal") { dialogTexts().contains("You do not have enough bonus points for 100 SMS: it needs 200 points and you have 120.") }
        // After a refusal, the points stay at 120 and the offer is not added.
        assertEquals(120, backend.customer("501234567").loyaltyPoints)
        assertFalse(backend.customer("501234567").offers.contains("2201"))
    }
}
