package com.talnotia.ui

import android.content.Intent
import android.view.ViewGroup
import androidx.core.view.children
import app.menu.VerticalMenuItemView
import com.google.android.material.tabs.TabLayout
import com.nar.ecare.R
import com.talnotia.AppTest
import com.talnotia.ui.activities.loginactivity.LoginActivity
import com.talnotia.ui.activities.mainactivity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** J9: the main screen with its tabs and the drawer built from the menus; BaseActivity's "7" rule. */
class MainScreenTest : AppTest() {

    private fun openMain(intent: Intent = logInAsSeededCustomer()): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    private fun drawerRows(main: MainActivity) =
        (main.binding.header as ViewGroup).children.filterIsInstance<VerticalMenuItemView>().toList()

    private fun startedLogin(main: MainActivity) =
        shadowOf(main).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name

    @Test
    fun mainScreenShowsTabsAndTheDrawerFromTheMenus() {
        val main = openMain()
        waitFor("the drawer from the menus") { drawerRows(main).isNotEmpty() }
        val tabs = main.findViewById<TabLayout>(R.id.mainTabLayout)
        assertEquals(listOf("Home", "Tariffs", "Internet", "Services", "My account", "Top up"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(drawerRows(main).map { it.getVerticalMenuKey().text.toString() }.containsAll(listOf("settings", "logout")))
    }

    @Test
    fun drawerLogOutEndsTheSessionAndOpensLogin() {
        val main = openMain()
        waitFor("the drawer from the menus") { drawerRows(main).isNotEmpty() }
        drawerRows(main).first { it.getVerticalMenuKey().text == "logout" }.getVerticalMenuItemLayout().performClick()
        waitFor("the login screen") { startedLogin(main) }
        assertTrue(backend.calls().contains("customerservices/logout"))
    }

    @Test
    fun expiredSessionOnAnyCallLogsOut() {
        val intent = logInAsSeededCustomer()
        backend.expireSessions()
        val main = openMain(intent)
        waitFor("the login screen") { startedLogin(main) }
    }
}
