/*
 * Opens the contact-us, store-locator, tutorial and live-chat screens the way a user does, through
 * a row of the main screen's drawer after a login, and checks each against the seeded data in the
 * test backend. openFromDrawer walks that path and builds the started activity from its intent,
 * and tap clicks a view and returns the intent it fires. The ShadowMapView registered in Config
 * records the markers, so the store tests count them. Two store tests change the backend's
 * catalogue or its sessions to cover missing coordinates and a refused refresh.
 */
package com.talnotia.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.core.view.children
import app.menu.VerticalMenuItemView
import com.devbrackets.android.exomedia.ui.widget.VideoView
import com.google.android.gms.maps.MapView
import com.livechatinc.inappchat.ChatWindowView
import com.nar.ecare.R
import com.talnotia.AppTest
import com.talnotia.ui.activities.contactus.ContactUsActivity
import com.talnotia.ui.activities.livechat.LiveChatActivity
import com.talnotia.ui.activities.mainactivity.MainActivity
import com.talnotia.ui.activities.storelocator.StoreLocatorActivity
import com.talnotia.ui.activities.tutorials.TutorialsActivity
import device.ShadowMapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowVideoView
import org.robolectric.util.ReflectionHelpers

/** J43, J44, J46, J47: contact us, store locator, tutorial video and live chat, opened from the drawer. */
@Config(shadows = [ShadowMapView::class])
class ContactStoresTutorialChatTest : AppTest() {

    /** Logs in, opens the main screen, clicks the drawer row with [key]; returns the screen it started. */
    private fun <A : android.app.Activity> openFromDrawer(key: String, screen: Class<A>): A {
        val main = Robolectric.buildActivity(MainActivity::class.java, logInAsSeededCustomer()).setup().get()
        // The drawer rows only appear once the main screen's menu data has arrived, so the lookup
        // is a lambda that waitFor polls again and again.
        val rows = { (main.binding.header as ViewGroup).children.filterIsInstance<VerticalMenuItemView>().toList() }
        waitFor("the drawer row $key") { rows().any { it.getVerticalMenuKey().text == key } }
        rows().first { it.getVerticalMenuKey().text == key }.getVerticalMenuItemLayout().performClick()
        // The started intent must name the expected screen before that screen is built from it.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /** Taps [view] on [screen] and returns the intent it started, unwrapping a chooser. */
    private fun tap(screen: android.app.Activity, view: View): Intent {
        view.performClick()
        val started = shadowOf(screen).nextStartedActivity
        // Mail and share taps may go through a chooser, and unwrapping its EXTRA_INTENT lets the
        // checks see the real action and data.
        return if (started.action == Intent.ACTION_CHOOSER) started.getParcelableExtra(Intent.EXTRA_INTENT)!! else started
    }

    @Test
    fun `J43 contact us shows the details and opens call, e-mail, social link and invite`() {
        val screen = openFromDrawer("contact_us", ContactUsActivity::class.java)
        val careNumber = screen.findViewById<TextView>(R.id.azerNumber)
        // The care-number field is filled from the contact-details answer, so its text shows that
        // the answer has arrived.
        waitFor("the contact details") { careNumber.text.toString() == "111" }
        assertTrue(backend.calls().contains("generalservices/getcontactusdetails"))
        val shown = texts(screen.window.decorView)
        listOf("Contact us", "1 Main Street, Baku", "+994 12 000 00 00", "care@operator.example", "https://www.operator.example")
            .forEach { assertTrue("$it in $shown", shown.contains(it)) }

        // Each tap is checked by the intent it starts: dial with a tel URI, send-to with the
        // address array, view with the social link, and send with the invite text.
        val call = tap(screen, careNumber)
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals(Uri.parse("tel:111"), call.data)
        val mail = tap(screen, screen.findViewById(R.id.azerEmailLabel))
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(listOf("care@operator.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        val facebook = tap(screen, screen.findViewById(R.id.azerFacebookIcon))
        assertEquals(Intent.ACTION_VIEW, facebook.action)
        assertEquals(Uri.parse("https://facebook.example/operator"), facebook.data)
        val invite = tap(screen, screen.findViewById(R.id.inviteFriendsLabel))
        assertEquals(Intent.ACTION_SEND, invite.action)
        assertEquals("Join me on the operator's self-care app!", invite.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun `J44 store locator lists the stores and puts one marker per store on the map`() {
        // With fine location already granted, the screen loads the stores without waiting on a
        // permission answer; the refused-permission test below covers the other path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val screen = openFromDrawer("store_locator", StoreLocatorActivity::class.java)
        val list = screen.findViewById<ExpandableListView>(R.id.storelist)
        waitFor("the store list") { list.expandableListAdapter != null }
        assertTrue(backend.calls().contains("generalservices/getstoresdetails"))
        val adapter = list.expandableListAdapter
        // Group views are built straight from the adapter, so every store is read without
        // scrolling, each giving its name and address texts.
        val stores = (0 until adapter.groupCount).map { texts(adapter.getGroupView(it, false, null, list)) }
        assertEquals(listOf(listOf("Central store", "1 Main Street, Baku"), listOf("Seaside service point", "25 Boulevard Avenue, Baku"),
            listOf("Ganja store", "7 Nizami Street, Ganja")), stores)
        // The first child of the first group holds that store's opening days and hours.
        assertEquals(listOf("Monday - Friday", "09:00 - 19:00"), texts(adapter.getChildView(0, 0, false, null, list)))

        val map = Shadow.extract<ShadowMapView>(screen.findViewById<MapView>(R.id.map))
        // Markers arrive asynchronously, so their count is polled; three stores give three markers
        // in list order.
        waitFor("the markers") { map.markers.size == 3 }
        assertEquals(listOf("Central store", "Seaside service point", "Ganja store"), map.markers.map { it.title })
        // The third marker's latitude is compared to within a millionth of a degree.
        assertEquals(40.6828, map.markers[2].position.latitude, 1e-6)
    }

    @Test
    fun `store locator opens with a store that has no coordinates`() {
        // Reads the backend's private catalogue map by reflection and replaces the store list with
        // the first store alone, minus its latitude and longitude keys.
        val catalogue = ReflectionHelpers.getField<MutableMap<String, Any?>>(backend, "catalogue")
        val stores = catalogue["stores"]
        @Suppress("UNCHECKED_CAST")
        catalogue["stores"] = listOf((stores as List<Map<String, Any?>>)[0] - "latitude" - "longitude")
        // The backend is shared by every test in the class, so the finally block puts the original
        // list back.
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            val screen = openFromDrawer("store_locator", StoreLocatorActivity::class.java)
            val list = screen.findViewById<ExpandableListView>(R.id.storelist)
            waitFor("the store list") { list.expandableListAdapter != null }
            // One more idle lets any map work queued after the adapter finish before the map is
            // checked to hold no markers.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertEquals(1, list.expandableListAdapter.groupCount)
            assertTrue(Shadow.extract<ShadowMapView>(screen.findViewById<MapView>(R.id.map)).markers.isEmpty())
        } finally {
            catalogue["stores"] = stores
        }
    }

    @Test
    fun `store locator keeps the saved stores when their refresh is refused`() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val first = openFromDrawer("store_locator", StoreLocatorActivity::class.java)
        waitFor("the markers") { Shadow.extract<ShadowMapView>(first.findViewById<MapView>(R.id.map)).markers.size == 3 }
        // From here the backend refuses the calls of the session that logged in above.
        backend.expireSessions()
        // The backend holds its answer to the refresh until the second screen shows the saved stores.
        val second = synchronized(backend) { Robolectric.buildActivity(StoreLocatorActivity::class.java, first.intent).setup().get() }
        // A refused refresh leaves the view model's result without stores, yet the list and map
        // must still show the three saved ones.
        waitFor("the refused refresh") { second.viewModel.storeResult.value?.data?.stores == null }
        assertEquals(3, second.findViewById<ExpandableListView>(R.id.storelist).expandableListAdapter.groupCount)
        assertEquals(3, Shadow.extract<ShadowMapView>(second.findViewById<MapView>(R.id.map)).markers.size)
    }

    @Test
    fun `store locator still loads the stores when the location permission is refused`() {
        val screen = openFromDrawer("store_locator", StoreLocatorActivity::class.java)
        val asked = shadowOf(screen).lastRequestedPermission
        // Without the grant, the screen asks for fine and coarse location and makes no stores call
        // until the answer comes.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), asked.requestedPermissions.toList())
        assertTrue(backend.calls().none { it == "generalservices/getstoresdetails" })
        // A denial of both permissions must still start the stores call and fill the list and the
        // map; only the nearest-store line stays gone.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        val list = screen.findViewById<ExpandableListView>(R.id.storelist)
        waitFor("the store list") { list.expandableListAdapter != null }
        assertEquals(3, list.expandableListAdapter.groupCount)
        val map = Shadow.extract<ShadowMapView>(screen.findViewById<MapView>(R.id.map))
        waitFor("the markers") { map.markers.size == 3 }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.nearestStoreTV).visibility)
    }

    @Test
    fun `J46 tutorial plays the video for the customer's type and language`() {
        val screen = openFromDrawer("tutorial_and_faqs", TutorialsActivity::class.java)
        // The platform VideoView is read as the first child of the library's VideoView, and its
        // shadow records the URI and the listeners.
        val player = shadowOf(screen.findViewById<VideoView>(R.id.tutorialsVideo).getChildAt(0) as android.widget.VideoView)
        // The video URI is chosen by the seeded customer's subscriber type and language.
        assertEquals("https://media.example/videos/prepaid_az.mp4", player.videoURIString)

        // Calling the prepared callback directly acts as the load finishing: the red background
        // goes and playback starts.
        player.onPreparedListener.onPrepared(null)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.bgRed).visibility)
        assertEquals(ShadowVideoView.START, player.currentVideoState)
        screen.findViewById<View>(R.id.iv_skip).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun `J47 live chat opens the chat window with the customer's details`() {
        val screen = openFromDrawer("live_chat", LiveChatActivity::class.java)
        val chat = screen.findViewById<ChatWindowView>(R.id.embedded_chat_window)
        assertTrue(chat.isInitialized)
        assertEquals(View.VISIBLE, chat.visibility)
        // The chat window renders into a WebView child, and the page it loaded carries the
        // customer's greeting.
        val page = shadowOf(chat.getChildAt(0) as WebView).lastLoadDataWithBaseURL.data
        assertTrue(page, page.contains("Hello, Anna."))

        // One back press both hides the chat window and finishes the activity.
        screen.onBackPressed()
        assertEquals(View.GONE, chat.visibility)
        assertTrue(screen.isFinishing)
    }
}
