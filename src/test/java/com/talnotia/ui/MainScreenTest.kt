/*
 * Opens MainActivity after a seeded login and checks several things: its six tabs, the drawer rows
 * built from the menus, the Services list's row titles, logout from the drawer, and that an
 * expired session leads back to the login screen. drawerRows reads the header's
 * VerticalMenuItemView children again on each call, since the rows appear only after the menus
 * load. startedLogin peeks at the next started activity without taking it, so waitFor can ask
 * again and again.
 */
package com.talnotia.ui

import android.content.Intent
import android.view.ViewGroup
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.menu.VerticalMenuItemView
import app.util.HorizontalMenus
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
        // containsAll is used, so other drawer rows may exist beside settings and logout.
        assertTrue(drawerRows(main).map { it.getVerticalMenuKey().text.toString() }.containsAll(listOf("settings", "logout")))
    }

    @Test
    fun servicesRowsShowTheirOwnTitleAfterScrolling() {
        val main = openMain()
        waitFor("the drawer from the menus") { drawerRows(main).isNotEmpty() }
        main.findViewById<TabLayout>(R.id.mainTabLayout).getTabAt(3)!!.select()
        waitFor("the Services rows") { main.findViewById<RecyclerView>(R.id.innerMenuRcycler)?.adapter != null }
        val rows = main.findViewById<RecyclerView>(R.id.innerMenuRcycler)
        // The expected titles come from HorizontalMenus.fallbackMenus, indexed by adapter
        // position.
        val titles = HorizontalMenus.fallbackMenus!!.map { it.title }
        // A small screen shows a few rows at a time, so scrolling down and back reuses the rows.
        for (position in titles.indices + titles.indices.reversed()) {
            rows.scrollToPosition(position)
            // A height of 200 px keeps only a few rows attached, so later positions reuse recycled
            // holders, which must then show their own title.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 1080, 200)
            for (row in rows.children) {
                // getChildAdapterPosition maps each attached child to its position, and that child
                // must show exactly one text: the title at that index.
                assertEquals(listOf(titles[rows.getChildAdapterPosition(row)]), texts(row))
            }
        }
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
        // Sessions expire after login but before MainActivity starts, so the first call the main
        // screen makes meets an expired session.
        backend.expireSessions()
        val main = openMain(intent)
        waitFor("the login screen") { startedLogin(main) }
    }
}
