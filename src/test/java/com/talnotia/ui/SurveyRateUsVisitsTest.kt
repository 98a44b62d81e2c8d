package com.talnotia.ui

import android.content.Intent
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.core.view.children
import app.menu.VerticalMenuItemView
import app.session.AppSession
import app.survey.SurveyDialog
import app.survey.SurveyThankYouDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.nar.ecare.R
import com.talnotia.AppTest
import com.talnotia.ui.activities.faq.FaqActivity
import com.talnotia.ui.activities.mainactivity.MainActivity
import com.talnotia.ui.activities.splashactivity.SplashActivity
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
        val before = backend.calls().size
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitFor("the main screen's opening calls") {
            backend.calls().drop(before).containsAll(listOf("rateV2/getrateus", "survey/getsurveys", "homepageservices/gethomepage"))
        }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        return main
    }

    private fun surveysShown() = ShadowDialog.getShownDialogs().count { it is SurveyDialog }

    @Test
    fun j48DashboardSurveyIsAnsweredOnceAndNotShownAgain() {
        val intent = logInAsSeededCustomer()
        repeat(2) { openMain(intent) }
        assertEquals(0, surveysShown())
        openMain(intent)
        waitFor("the dashboard survey") { surveysShown() == 1 }
        val survey = ShadowDialog.getShownDialogs().filterIsInstance<SurveyDialog>().single()
        survey.findViewById<CheckBox>(R.id.star4).performClick()
        survey.findViewById<Button>(R.id.submitFeedback).performClick()
        waitFor("the thank-you dialog") { ShadowDialog.getLatestDialog() is SurveyThankYouDialog }
        val answer = backend.customer("501234567").surveyAnswers.single()
        assertEquals(listOf("3", "31", "314"), listOf(answer["surveyId"], answer["questionId"], answer["answerId"]))
        repeat(3) { openMain(intent) }
        assertEquals(1, surveysShown())
    }

    @Test
    fun j49RateUsSendsTheRatingAndOpensTheStorePage() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("the splash screen to hand on") { splash.isFinishing }
        shadowOf(splash).nextStartedActivity
        val intent = logInAsSeededCustomer("703334455", "Office2024")
        openMain(intent)
        waitFor("the rate-us answer") { AppSession.rateUsAndroid == "0" }
        val main = openMain(intent)
        val ask = ShadowDialog.getShownDialogs().last { it.findViewById<Button>(R.id.okButton) != null }
        ask.findViewById<Button>(R.id.okButton).performClick()
        waitFor("the store page") { shadowOf(main).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        assertTrue(backend.calls().contains("rateV2/rateus"))
        assertTrue(backend.customer("703334455").ratedApp)
        assertEquals("https://play.google.com/store/apps/details?id=com.example.selfcare",
            shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun j50VisitsToAListedScreenEarnItsBonusPoints() {
        val main = openMain(logInAsSeededCustomer())
        val before = backend.customer("501234567").loyaltyPoints
        val rows = { (main.binding.header as ViewGroup).children.filterIsInstance<VerticalMenuItemView>().toList() }
        repeat(2) {
            rows().first { it.getVerticalMenuKey().text == "faq" }.getVerticalMenuItemLayout().performClick()
            Robolectric.buildActivity(FaqActivity::class.java, shadowOf(main).nextStartedActivity).setup()
            waitFor("the visit to be counted") { backend.calls().count { it == "bonus/screenvisited" } == it + 1 }
        }
        assertEquals(before + 2, backend.customer("501234567").loyaltyPoints)
    }

    @Test
    fun j51CrashReportingIsOnAndAnalyticsLeaveTheJobsRunning() {
        val main = openMain(logInAsSeededCustomer())
        assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
        assertTrue(!main.isFinishing && backend.calls().contains("homepageservices/gethomepage"))
    }
}
