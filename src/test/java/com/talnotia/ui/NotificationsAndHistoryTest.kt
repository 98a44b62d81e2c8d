/*
 * Exercises notifications, usage history and operations history with Robolectric against the
 * shared backend, checking screens against the backend's records and its list of called paths.
 * Helpers advance the main looper, read the latest dialog's texts, and turn each group of an
 * ExpandableListView into its list of texts, which most assertions then index into. The
 * usage-history tests pass a passport check and then a PIN taken from the backend, in that order,
 * before details appear; a later opening in the same session skips both checks. The operations
 * tests drive two spinners, period and type, and read the groups the list rebuilds.
 */
package com.talnotia.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.notification.PushMessagingService
import app.session.AppSession
import com.google.firebase.messaging.RemoteMessage
import com.nar.ecare.R
import com.talnotia.AppTest
import com.talnotia.ui.activities.mainactivity.MainActivity
import com.talnotia.ui.activities.notification.NotificationActivity
import com.talnotia.ui.activities.operationshistory.OperationsHistoryActivity
import com.talnotia.ui.activities.usagehistory.UsageHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** J39-J41: notifications, usage history and operations history against the stand-in. */
class NotificationsAndHistoryTest : AppTest() {

    /**
     * The seeded customer's number, used to look up its record, unread count and last PIN.
     */
    private val anna = "501234567"

    /**
     * Advances the main looper by millis, 100 by default, running the tasks that come due.
     */
    private fun idle(millis: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Only the most recent dialog is read, whether or not it still shows; with no dialog the list
     * is empty.
     */
    private fun dialogTexts(): List<String> =
        ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView) }.orEmpty()

    /** The group rows an expandable list shows, each as its texts. */
    private fun groups(list: ExpandableListView): List<List<String>> =
        (0 until list.expandableListAdapter.groupCount).map { texts(list.expandableListAdapter.getGroupView(it, false, null, list)) }

    @Test
    fun `J39 notifications list the customer's messages and a tap opens the tariff it names`() {
        val main = Robolectric.buildActivity(MainActivity::class.java, logInAsSeededCustomer()).setup().get()
        val count = main.findViewById<TextView>(R.id.mainNotificationsCountTV)
        waitFor("the unread count") { count.visibility == View.VISIBLE }
        // The badge must show the same unread count the backend reports.
        assertEquals(backend.customer(anna).unreadNotifications().toString(), count.text.toString())

        count.performClick()
        // Tapping the badge starts the notifications screen; the recorded intent is then used to
        // build that screen.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(NotificationActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(NotificationActivity::class.java, intent).setup().get()
        idle()
        val list = screen.findViewById<RecyclerView>(R.id.notificationRecycler)
        waitFor("the notifications") { list.adapter != null }
        // Laying out the RecyclerView binds its view holders, which the text read and the tap at
        // position 1 need.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(3, list.adapter!!.itemCount)
        assertTrue(texts(list).contains("Try the Smart 25 tariff: more minutes and internet for less."))
        // Showing the list marks every message read in the backend, so the count drops to zero.
        assertEquals(0L, backend.customer(anna).unreadNotifications())

        // The tariff notification closes the list and opens the main screen on that tariff.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(screen.isFinishing)
        val tariff = shadowOf(screen.application).nextStartedActivity
        assertEquals(MainActivity::class.java.name, tariff.component!!.className)
        assertEquals(MainActivity.SCREEN_TARIFFS, tariff.getStringExtra("bundle.screen.key"))
        assertEquals("1103", AppSession.actionId)
    }

    @Test
    fun `J39 a push message opens the notifications screen`() {
        logInAsSeededCustomer()
        // A message with only a sender and an id is enough for the service to start the
        // notifications screen.
        Robolectric.setupService(PushMessagingService::class.java)
            .onMessageReceived(RemoteMessage.Builder("operator@fcm.googleapis.com").setMessageId("push-1").build())
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(NotificationActivity::class.java.name, intent.component!!.className)
        assertEquals("push-1", intent.getStringExtra("notifyDataKey"))
        // The bitwise and is non-zero only when FLAG_ACTIVITY_CLEAR_TASK is set on the intent.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)

        // Opened from a push, back leads to the main screen rather than out of the app.
        val screen = Robolectric.buildActivity(NotificationActivity::class.java, intent).setup().get()
        screen.findViewById<View>(R.id.headerBackButton).performClick()
        // Back must start the main screen, since clearing the task left nothing behind the
        // notifications screen.
        assertEquals(MainActivity::class.java.name, shadowOf(screen.application).nextStartedActivity.component!!.className)
    }

    /** Passes the usage-history checks: the passport number, then the PIN the stand-in sent. */
    private fun passPassportAndPin(screen: Activity) {
        // One button submits both steps: the first click sends the passport number, the second the
        // PIN read from the backend once the PIN layout is visible.
        screen.findViewById<EditText>(R.id.edtPassportNumber).setText("AA12345")
        screen.findViewById<Button>(R.id.btnRequestUsageHistory).performClick()
        waitFor("the PIN step") { screen.findViewById<View>(R.id.otpLayout).visibility == View.VISIBLE }
        screen.findViewById<EditText>(R.id.edtOtpNumber).setText(backend.lastOtp(anna))
        screen.findViewById<Button>(R.id.btnRequestUsageHistory).performClick()
    }

    @Test
    fun `J40 usage summary then details after the passport check and the PIN`() {
        logInAsSeededCustomer()
        AppSession.isOffersLoaded = false
        val screen = open(UsageHistoryActivity::class.java) { UsageHistoryActivity.start(it) }
        idle()
        val summary = screen.findViewById<ExpandableListView>(R.id.lv_summary)
        waitFor("today's usage summary") { summary.expandableListAdapter != null }
        // The first text of each summary group is its type, and today's summary holds exactly Call
        // and SMS in that order.
        assertEquals(listOf("Call", "SMS"), groups(summary).map { it.first() })
        // backend.calls() lists the paths requested, so this confirms the summary came from the
        // backend.
        assertTrue(backend.calls().contains("history/getusagesummary"))

        passPassportAndPin(screen)
        val details = screen.findViewById<ExpandableListView>(R.id.listUsageHistory)
        waitFor("today's usage details") { details.expandableListAdapter != null }
        assertEquals(2, details.expandableListAdapter.groupCount)
        // Flattening all group texts finds both called numbers without depending on which group
        // holds which.
        assertTrue(groups(details).flatten().containsAll(listOf("552223344", "703334455")))
    }

    @Test
    fun `J40 a wrong passport number or PIN is refused`() {
        logInAsSeededCustomer()
        AppSession.isOffersLoaded = false
        val screen = open(UsageHistoryActivity::class.java) { UsageHistoryActivity.start(it) }
        idle()
        screen.findViewById<EditText>(R.id.edtPassportNumber).setText("ZZ99999")
        screen.findViewById<Button>(R.id.btnRequestUsageHistory).performClick()
        // A passport number that does not match is refused in a dialog, and the PIN step stays
        // hidden.
        waitFor("the refusal") { dialogTexts().contains("The passport number does not match your account.") }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.otpLayout).visibility)

        screen.findViewById<EditText>(R.id.edtPassportNumber).setText("AA12345")
        screen.findViewById<Button>(R.id.btnRequestUsageHistory).performClick()
        waitFor("the PIN step") { screen.findViewById<View>(R.id.otpLayout).visibility == View.VISIBLE }
        val pin = backend.lastOtp(anna)!!
        // Only calls made after this point are checked, so the earlier passport request cannot
        // affect the result.
        val before = backend.calls().size
        // Picks a PIN sure to differ from the real one: 1111 if the real PIN is 0000, otherwise
        // 0000.
        screen.findViewById<EditText>(R.id.edtOtpNumber).setText(if (pin == "0000") "1111" else "0000")
        screen.findViewById<Button>(R.id.btnRequestUsageHistory).performClick()
        waitFor("the refusal") { dialogTexts().contains("The PIN code is incorrect.") }
        // A wrong PIN must not lead to a details request.
        assertFalse(backend.calls().drop(before).contains("history/getusagedetails"))
    }

    @Test
    fun `J41 operations history for a period and a type`() {
        logInAsSeededCustomer()
        val screen = open(OperationsHistoryActivity::class.java) { OperationsHistoryActivity.start(it) }
        idle()
        val list = screen.findViewById<ExpandableListView>(R.id.operationsHistoryList)
        waitFor("today's operations") { list.expandableListAdapter != null }
        // The second text of a group row is the operation type; today has a single top-up.
        assertEquals(listOf("Top-up"), groups(list).map { it[1] })

        // Spinner index 2 widens the period to the last 30 days, which holds three operations.
        screen.findViewById<Spinner>(R.id.spinnerPeriod).setSelection(2) // last 30 days
        idle()
        waitFor("the month's operations") { list.expandableListAdapter.groupCount == 3 }
        assertEquals(listOf("Top-up", "Subscription", "Transfer"), groups(list).map { it[1] })

        screen.findViewById<Spinner>(R.id.spinnerCategory).setSelection(2) // Transfer
        idle()
        // Only the Transfer group remains once the type spinner is at index 2.
        assertEquals(listOf(listOf("Transfer")), groups(list).map { listOf(it[1]) })
        // That transfer's description names the receiving number.
        assertTrue(groups(list).first().contains("Money transfer to 552223344"))
    }

    @Test
    fun `J40 usage details opened again after the checks loads today's usage on request`() {
        logInAsSeededCustomer()
        AppSession.isOffersLoaded = false
        val first = open(UsageHistoryActivity::class.java) { UsageHistoryActivity.start(it) }
        idle()
        passPassportAndPin(first)
        waitFor("today's usage details") { first.findViewById<ExpandableListView>(R.id.listUsageHistory).expandableListAdapter != null }
        first.finish()
        // nextStartedActivity removes each recorded start as it returns it, so the loop empties
        // the queue and the next open sees only the new screen.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit

        // Later in the session the checks are skipped, and the button asks for today's usage.
        val again = open(UsageHistoryActivity::class.java) { UsageHistoryActivity.start(it) }
        idle()
        // In the same session the passport step is hidden, as the checks were passed on the first
        // screen.
        assertEquals(View.GONE, again.findViewById<View>(R.id.passportLayout).visibility)
        // Without the checks the button asks for today's details directly.
        again.findViewById<Button>(R.id.btnRequestUsageHistory).performClick()
        val details = again.findViewById<ExpandableListView>(R.id.listUsageHistory)
        waitFor("today's usage details") { details.expandableListAdapter != null }
        assertEquals(2, details.expandableListAdapter.groupCount)
    }

    @Test
    fun `J41 operations history shows the records again when All follows a type with none`() {
        logInAsSeededCustomer()
        val screen = open(OperationsHistoryActivity::class.java) { OperationsHistoryActivity.start(it) }
        idle()
        val list = screen.findViewById<ExpandableListView>(R.id.operationsHistoryList)
        waitFor("today's operations") { list.expandableListAdapter != null }

        // Index 4 is a type with no records today, so the list is hidden.
        screen.findViewById<Spinner>(R.id.spinnerCategory).setSelection(4) // Loan: none today
        idle()
        assertEquals(View.GONE, list.visibility)
        screen.findViewById<Spinner>(R.id.spinnerCategory).setSelection(0) // All
        idle()
        // Going back to All must show the list again with today's top-up rather than leave it
        // hidden from the empty type.
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(listOf("Top-up"), groups(list).map { it[1] })
    }
}
