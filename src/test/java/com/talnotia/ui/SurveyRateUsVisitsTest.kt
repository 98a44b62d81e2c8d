/*
 * Covers the survey dialogs, the rate-us prompt, bonus points for screen visits and crash
 * reporting. It reopens MainActivity with one login intent and watches both the shown dialogs and
 * the calls the backend records. openMain counts the backend's calls before building the activity,
 * waits until the new calls include the rate-us, surveys and home page requests, then idles 500 ms
 * so that dialogs triggered by those answers appear. Survey counts include every SurveyDialog
 * shown since the test began, so each count carries the earlier openings.
 */
package com.talnotia.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.menu.VerticalMenuItemView
import app.session.AppSession
import app.survey.SurveyDialog
import app.survey.SurveyThankYouDialog
import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.nar.ecare.R
import com.talnotia.AppTest
import com.talnotia.ui.activities.faq.FaqActivity
import com.talnotia.ui.activities.mainactivity.MainActivity
import com.talnotia.ui.activities.splashactivity.SplashActivity
import com.talnotia.ui.activities.topup.TopupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J48-J51: the in-app survey, rate us, screen visits and analytics, across the screens. */
class SurveyRateUsVisitsTest : AppTest() {

    /** Opens the main screen (and so the dashboard) once more, after the calls made on opening are answered. */
    private fun openMain(intent: Intent): MainActivity {
        // Only calls made after this count belong to this opening; drop(before) skips the earlier
        // ones.
        val before = backend.calls().size
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitFor("the main screen's opening calls") {
            backend.calls().drop(before).containsAll(listOf("rateV2/getrateus", "survey/getsurveys", "homepageservices/gethomepage"))
        }
        // Half a second of main-looper time lets dialogs posted after those answers appear before
        // the caller checks.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        return main
    }

    /**
     * Counts every SurveyDialog shown since the test began, whether dismissed or not.
     */
    private fun surveysShown() = ShadowDialog.getShownDialogs().count { it is SurveyDialog }

    @Test
    fun j48DashboardSurveyIsAnsweredOnceAndNotShownAgain() {
        val intent = logInAsSeededCustomer()
        // No survey shows on the first two openings; the test expects it on the third.
        repeat(2) { openMain(intent) }
        assertEquals(0, surveysShown())
        openMain(intent)
        waitFor("the dashboard survey") { surveysShown() == 1 }

        // Sent without a star (its Submit shows only once a star is chosen): refused, not thanked,
        // nothing recorded, so the survey comes back after as many visits again.
        val saves = { backend.calls().count { it == "survey/savesurvey" } }
        // Taps Submit directly while no star is chosen.
        ShadowDialog.getShownDialogs().filterIsInstance<SurveyDialog>().single().findViewById<Button>(R.id.submitFeedback).performClick()
        waitFor("the refused save") { saves() == 1 }
        // Polls the wall clock for 1.5 s, so the refused answer has time to arrive and any
        // thank-you dialog time to appear before the absence checks below.
        val answered = System.currentTimeMillis() + 1500
        waitFor("the refusal to come back") { System.currentTimeMillis() > answered }
        assertTrue(ShadowDialog.getShownDialogs().none { it is SurveyThankYouDialog })
        assertTrue(backend.customer("501234567").surveyAnswers.none { it["surveyId"] == "3" })
        // Two more openings still leave one survey shown in total; the third opening after the
        // refusal brings the survey back.
        repeat(2) { openMain(intent) }
        assertEquals(1, surveysShown())
        openMain(intent)
        waitFor("the dashboard survey again") { surveysShown() == 2 }

        val survey = ShadowDialog.getShownDialogs().filterIsInstance<SurveyDialog>().last()
        assertEquals(View.GONE, survey.findViewById<View>(R.id.submitFeedback).visibility)
        // Choosing the fourth star is what makes Submit visible.
        survey.findViewById<CheckBox>(R.id.star4).performClick()
        assertEquals(View.VISIBLE, survey.findViewById<View>(R.id.submitFeedback).visibility)
        survey.findViewById<Button>(R.id.submitFeedback).performClick()
        waitFor("the thank-you dialog") { ShadowDialog.getLatestDialog() is SurveyThankYouDialog }
        val answer = backend.customer("501234567").surveyAnswers.single { it["surveyId"] == "3" }
        // The saved record must hold the survey, question and answer ids as strings.
        assertEquals(listOf("3", "31", "314"), listOf(answer["surveyId"], answer["questionId"], answer["answerId"]))
        // Three more openings after a saved answer add no survey, so the count stays at 2.
        repeat(3) { openMain(intent) }
        assertEquals(2, surveysShown())
    }

    @Test
    fun j48TopUpSurveyTakesTheFifthStarAndTheComment() {
        val main = openMain(logInAsSeededCustomer())
        val tabs = main.findViewById<TabLayout>(R.id.mainTabLayout)
        // Six tabs mean the main screen has loaded; tab 5 holds the balance menu.
        waitFor("the tabs") { tabs.tabCount == 6 }
        tabs.getTabAt(5)!!.select()
        val menu = { main.findViewById<RecyclerView>(R.id.recyclerChildMenu) }
        waitFor("the top-up items") { menu()?.adapter?.itemCount == 7 }
        // Measures up to 4000 px high, so all seven rows are bound before row 0 is tapped.
        menu().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        menu().layout(0, 0, 1080, menu().measuredHeight)
        menu().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.centerContentCV).performClick() // Top up
        val topup = nextActivity() as TopupActivity

        // The survey asks after the second top-up, under the top-up's own message.
        val shown = { ShadowDialog.getShownDialogs().filter { it.isShowing } }
        // Tops up with two scratch cards in turn. Only the first answer is dismissed, so the
        // second answer is the one expected to appear in the survey.
        for (pin in listOf("1111222233334", "5555666677778")) {
            topup.findViewById<EditText>(R.id.scratchCardNumberEditText).setText(pin)
            topup.findViewById<View>(R.id.submitButton).performClick()
            waitFor("the confirmation") { shown().any { it.findViewById<View>(R.id.yesButton) != null } }
            // Picks the newest confirmation, because earlier dialogs may still be showing.
            shown().last { it.findViewById<View>(R.id.yesButton) != null }.findViewById<View>(R.id.yesButton).performClick()
            if (pin.startsWith("1111")) {
                val done = "5.00 AZN has been added to the balance of 501234567."
                waitFor("the first top-up's answer") { shown().any { texts(it.window!!.decorView).contains(done) } }
                shown().last { texts(it.window!!.decorView).contains(done) }.dismiss()
            }
        }
        waitFor("the top-up survey") { shown().any { it is SurveyDialog } }
        val survey = shown().filterIsInstance<SurveyDialog>().single()
        // The survey must carry the second top-up's message together with its own question.
        assertTrue(texts(survey.window!!.decorView).containsAll(listOf("10.00 AZN has been added to the balance of 501234567.", "How easy was it to top up?")))
        // The fifth star shows a comment field, whose text is saved with the answer.
        survey.findViewById<CheckBox>(R.id.star5).performClick()
        val comment = survey.findViewById<EditText>(R.id.feedbackText)
        assertEquals(View.VISIBLE, comment.visibility)
        assertEquals("Tell us more", comment.hint.toString())
        comment.setText("Quick and easy.")
        survey.findViewById<Button>(R.id.submitFeedback).performClick()
        waitFor("the thank-you dialog") { shown().any { it is SurveyThankYouDialog } }
        assertTrue(texts(shown().last { it is SurveyThankYouDialog }.window!!.decorView).contains("Thank you for telling us about your top-up."))
        val answer = backend.customer("501234567").surveyAnswers.single { it["surveyId"] == "1" }
        assertEquals(listOf("1", "11", "115", "Quick and easy."),
            listOf(answer["surveyId"], answer["questionId"], answer["answerId"], answer["comment"]))
    }

    @Test
    fun j49RateUsSendsTheRatingAndOpensTheStorePage() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash screen finishes once it hands on. Its started intent is taken off here, so
        // later nextStartedActivity calls see only the main screen's intents.
        waitFor("the splash screen to hand on") { splash.isFinishing }
        shadowOf(splash).nextStartedActivity
        val intent = logInAsSeededCustomer("703334455", "Office2024")
        openMain(intent)
        // The first opening stores the rate-us answer in AppSession; the second opening is the one
        // expected to show the prompt.
        waitFor("the rate-us answer") { AppSession.rateUsAndroid == "0" }
        val main = openMain(intent)
        // The prompt is taken to be the newest dialog with an OK button.
        val ask = ShadowDialog.getShownDialogs().last { it.findViewById<Button>(R.id.okButton) != null }
        ask.findViewById<Button>(R.id.okButton).performClick()
        // Peeks so the intent stays in place for the URL check below.
        waitFor("the store page") { shadowOf(main).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        assertTrue(backend.calls().contains("rateV2/rateus"))
        assertTrue(backend.customer("703334455").ratedApp)
        // The store page intent must carry exactly this URL.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.selfcare",
            shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun j50VisitsToAListedScreenEarnItsBonusPoints() {
        val main = openMain(logInAsSeededCustomer())
        val before = backend.customer("501234567").loyaltyPoints
        // Reads the navigation header's rows afresh on each call and finds the FAQ row by its key
        // text.
        val rows = { (main.binding.header as ViewGroup).children.filterIsInstance<VerticalMenuItemView>().toList() }
        repeat(2) {
            rows().first { it.getVerticalMenuKey().text == "faq" }.getVerticalMenuItemLayout().performClick()
            // Builds the FAQ screen from the intent the row started, because opening that screen
            // is what reports the visit.
            Robolectric.buildActivity(FaqActivity::class.java, shadowOf(main).nextStartedActivity).setup()
            // it is the repeat index, so the first pass waits for one visit call and the second
            // for two.
            waitFor("the visit to be counted") { backend.calls().count { it == "bonus/screenvisited" } == it + 1 }
        }
        // Each counted visit is expected to add one point: two visits, two points.
        assertEquals(before + 2, backend.customer("501234567").loyaltyPoints)
    }

    @Test
    fun j51CrashReportingIsOnAndAnalyticsLeaveTheJobsRunning() {
        val main = openMain(logInAsSeededCustomer())
        // Reads the crash library's collection flag after the main screen has opened.
        assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
        assertTrue(!main.isFinishing && backend.calls().contains("homepageservices/gethomepage"))
    }
}
