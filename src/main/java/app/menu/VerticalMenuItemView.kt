/*
 * Builds one vertical menu row by inflating item_vertical_menu and adding it as this FrameLayout's
 * child, while keeping references to its key, layout, icon and title views. Callers fill those
 * views through the getters. A click on the item layout reads the key text, rewrites known keys
 * case-insensitively to one fixed spelling, and sends the result to EventRegistry's vertical menu
 * click listener.
 */
package app.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import strings.StringUtils
import app.util.EventRegistry

import com.nar.ecare.R

class VerticalMenuItemView : FrameLayout {

    private var keyView: TextView? = null

    private var itemLayout: LinearLayout? = null

    private var verticalMenuIcon: ImageView? = null

    private var verticalMenuItemTitle: TextView? = null

    private var linearLayout: LinearLayout? = null

    constructor(context: Context) : super(context) {
        // Inflated with no parent, so addView later gives it default FrameLayout params.
        this.linearLayout = LayoutInflater.from(context).inflate(R.layout.item_vertical_menu, null) as LinearLayout
        // A missing id or a wrong view type throws during construction.
        this.keyView = this.linearLayout!!.findViewById<View>(R.id.menuKey) as TextView

        this.itemLayout = this.linearLayout!!.findViewById<View>(R.id.verticalMenuItemLayout) as LinearLayout
        this.verticalMenuIcon = this.linearLayout!!.findViewById<View>(R.id.verticalMenuIcon) as ImageView
        this.verticalMenuItemTitle = this.linearLayout!!.findViewById<View>(R.id.verticalMenuTitle) as TextView

        // Only the inner item layout reacts to clicks, and the key is read when the click happens,
        // not here.
        this.itemLayout!!.setOnClickListener(View.OnClickListener { onMenuClicked(this, it) })
        this.addView(linearLayout)
    }

    /**
     * Non-null getters: each unwraps a field assigned in the constructor.
     */
    fun getVerticalMenuIcon(): ImageView {
        return verticalMenuIcon!!
    }

    fun getVerticalMenuItemLayout(): LinearLayout {
        return itemLayout!!
    }

    fun getVerticalMenuItemTitle(): TextView {
        return verticalMenuItemTitle!!
    }

    fun getVerticalMenuKey(): TextView {
        return keyView!!
    }

    companion object {

        // Normalizes the menu key's case and reports it to the menu click listener
        private fun onMenuClicked(verticalMenuItemView: VerticalMenuItemView, linearLayout: View?) {
            var key = verticalMenuItemView.keyView!!.getText().toString()
            // Text that StringUtils reports as empty becomes "", which is still sent to the
            // listener.
            if (!StringUtils.isNotEmpty(key)) {
                key = ""
            }
            // Each check turns a case-insensitive match into one fixed spelling, e.g. "FAQ"
            // becomes "faq"; other keys pass through unchanged.
            if (key.equals("notifications", ignoreCase = true)) {
                key = "notifications"
            }
            if (key.equals("store_locator", ignoreCase = true)) {
                key = "store_locator"
            }
            if (key.equals("faq", ignoreCase = true)) {
                key = "faq"
            }
            if (key.equals("tutorial_and_faqs", ignoreCase = true)) {
                key = "tutorial_and_faqs"
            }
            if (key.equals("contact_us", ignoreCase = true)) {
                key = "contact_us"
            }

            if (key.equals("terms_and_conditions", ignoreCase = true)) {
                key = "terms_and_conditions"
            }
            if (key.equals("live_chat", ignoreCase = true)) {
                key = "live_chat"
            }
            if (key.equals("settings", ignoreCase = true)) {
                key = "settings"
            }
            if (key.equals("logout", ignoreCase = true)) {
                key = "logout"
            }
            if (key.equals("logOutDefault", ignoreCase = true)) {
                key = "logOutDefault"
            }
            // The listener is looked up on every click, so whichever one EventRegistry holds at
            // that moment receives the key.
            EventRegistry.getVerticalMenuClickListener().onSelected(key)
        }

    }

}
