package com.talnotia.ui

import com.talnotia.AppTest
import com.talnotia.ui.activities.loginactivity.LoginActivity
import com.talnotia.ui.activities.mainactivity.MainActivity
import com.talnotia.ui.activities.splashactivity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** J1: the splash screen checks the app version, then opens login or, with a stored session, the main screen. */
class StartTest : AppTest() {

    private fun startedFromSplash(): String {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("the splash screen to hand on") { splash.isFinishing }
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    @Test
    fun startWithoutSessionOpensLogin() {
        assertEquals(LoginActivity::class.java.name, startedFromSplash())
        assertTrue(backend.calls().contains("generalservices/verifyappversion"))
    }

    @Test
    fun startWithStoredSessionOpensMainScreen() {
        logInAsSeededCustomer()
        assertEquals(MainActivity::class.java.name, startedFromSplash())
    }
}
