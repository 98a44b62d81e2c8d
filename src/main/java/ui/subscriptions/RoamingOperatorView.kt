/*
 * Wraps a single roaming operator row: the layout is inflated once, attached in init, and only the
 * value text is exposed for callers to set.
 */
package ui.subscriptions

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.nar.ecare.R

/*
 * Description :  The roaming operator view item layout.
 */
@SuppressLint("InflateParams")
class RoamingOperatorView constructor(context: Context) : FrameLayout(context) {
    /**
     * Inflated with no parent, so init must add it or nothing is displayed.
     */
    private val rootLayout: LinearLayout = LayoutInflater.from(
        context
    ).inflate(R.layout.layout_subscriptions_roaming_operators_view_item, null) as LinearLayout

    /**
     * Kept private; callers reach only the value text, not the row container.
     */
    private val roamingOperatorViewItemLayout: LinearLayout = rootLayout.findViewById(R.id.roamingOperatorViewItemLayout)
    val roamingOperatorViewItemValue: TextView = rootLayout.findViewById(R.id.roamingOperatorViewItemValue)

    init {
        addView(rootLayout)
    }
}
