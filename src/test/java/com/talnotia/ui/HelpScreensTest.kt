/*
 * Drives the main screen's drawer under Robolectric to reach the terms and FAQ screens, then
 * checks what those screens show. openFromDrawer logs in and builds MainActivity. It waits for the
 * drawer row whose key text matches, clicks that row and returns the Intent the click started.
 * Each test then builds the target activity from that Intent, so the screen starts as the app
 * launched it. The FAQ tests read the question titles by asking the ExpandableListView's adapter
 * for each group view, and also check that the backend recorded the getfaqs call.
 */
package com.talnotia.ui

import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ExpandableListView
import androidx.core.view.children
import app.menu.VerticalMenuItemView
import app.util.saveFaq
import com.nar.ecare.R
import com.talnotia.AppTest
import com.talnotia.api.pojo.response.faqresponse.Data
import com.talnotia.api.pojo.response.faqresponse.FAQResponse
import com.talnotia.api.pojo.response.faqresponse.FaqlistItem
import com.talnotia.api.pojo.response.faqresponse.QalistItem
import com.talnotia.ui.activities.faq.FaqActivity
import com.talnotia.ui.activities.mainactivity.MainActivity
import com.talnotia.ui.activities.termsandconditions.TermsAndConditionsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** J42-J47: help and information screens opened from the main screen's drawer. */
class HelpScreensTest : AppTest() {

    /** Logs in, opens the main screen, clicks the drawer row with [key] and returns the started Intent. */
    private fun openFromDrawer(key: String): android.content.Intent {
        val main = Robolectric.buildActivity(MainActivity::class.java, logInAsSeededCustomer()).setup().get()
        // The rows are read again through this lambda on every use, because the drawer fills in
        // after setup and a list taken once could stay empty.
        val rows = { (main.binding.header as ViewGroup).children.filterIsInstance<VerticalMenuItemView>().toList() }
        waitFor("the drawer row $key") { rows().any { it.getVerticalMenuKey().text == key } }
        rows().first { it.getVerticalMenuKey().text == key }.getVerticalMenuItemLayout().performClick()
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun j45TermsAndConditionsShowsTheLoginText() {
        val intent = openFromDrawer("terms_and_conditions")
        assertEquals(TermsAndConditionsActivity::class.java.name, intent.component!!.className)
        val terms = Robolectric.buildActivity(TermsAndConditionsActivity::class.java, intent).setup().get()
        assertTrue(texts(terms.window.decorView).contains("Terms and conditions"))
        // lastLoadDataWithBaseURL holds the HTML the activity passed to the WebView, so the
        // sentence is looked for in the page source rather than in rendered text.
        val html = shadowOf(terms.findViewById<WebView>(R.id.termsConditionsWebView)).lastLoadDataWithBaseURL.data
        assertTrue(html, html.contains("By using this app you agree to the terms and conditions"))
    }

    @Test
    fun j42FaqListsTheQuestionsFromTheBackend() {
        val intent = openFromDrawer("faq")
        assertEquals(FaqActivity::class.java.name, intent.component!!.className)
        val faq = Robolectric.buildActivity(FaqActivity::class.java, intent).setup().get()
        val list = faq.findViewById<ExpandableListView>(R.id.faqsList)
        // Advances the main looper by 100 ms so that work the activity posted runs before the
        // adapter is polled.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        waitFor("the FAQ list") { list.expandableListAdapter != null }
        assertTrue(backend.calls().contains("generalservices/getfaqs"))
        val questions = (0 until list.expandableListAdapter.groupCount).map {
            // getGroupView is called with no convertView, so each group gets a fresh view. flatten
            // joins the texts of all groups in group order.
            list.expandableListAdapter.getGroupView(it, false, null, list).let { v -> texts(v) } }.flatten()
        assertEquals(listOf("How do I top up?", "How can I check my balance?", "Does my number work abroad?"), questions)
        assertTrue(texts(faq.window.decorView).contains("Balance and payments"))
    }

    @Test
    fun j42FaqReplacesAnOlderCachedListWithTheBackendQuestions() {
        val intent = openFromDrawer("faq")
        // Saving an older FAQ before the activity starts puts a cached list in place. The test
        // then waits until the three backend questions replace "An old question?".
        saveFaq(FAQResponse(Data(listOf(FaqlistItem(listOf(QalistItem("An old question?", "An old answer.", "1")), "Old topic"))),
            "SUCCESS", "00", ""))
        val faq = Robolectric.buildActivity(FaqActivity::class.java, intent).setup().get()
        val list = faq.findViewById<ExpandableListView>(R.id.faqsList)
        // A lambda, so each poll rebuilds the group texts from whatever adapter the list holds at
        // that moment.
        val questions = { (0 until list.expandableListAdapter.groupCount).flatMap {
            texts(list.expandableListAdapter.getGroupView(it, false, null, list)) } }
        waitFor("the refreshed FAQ") { questions() == listOf("How do I top up?", "How can I check my balance?", "Does my number work abroad?") }
    }
}

