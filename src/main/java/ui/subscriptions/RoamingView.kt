/*
 * Shows one roaming country entry with its label and flag, plus a container that callers fill with
 * operator rows, such as RoamingOperatorView. The layout is inflated once and attached in init.
 */
package ui.subscriptions

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.nar.ecare.R

/*
 * Description :  The roaming view item layout.
 */
@SuppressLint("InflateParams")
class RoamingView constructor(context: Context) : FrameLayout(context) {
    private val rootLayout: LinearLayout = LayoutInflater.from(
        context
    ).inflate(R.layout.layout_subscriptions_roaming_view_item, null) as LinearLayout

    private val detailsRoamingViewItemLayout: LinearLayout = rootLayout.findViewById(R.id.detailsRoamingViewItemLayout)
    /**
     * Private, but handed out through getroamingOperatorsLayout so callers can add operator rows.
     */
    private val roamingOperatorsLayout: LinearLayout = rootLayout.findViewById(R.id.roamingOperatorsLayout)
    val detailsRoamingCountryLabel: TextView = rootLayout.findViewById(R.id.detailsRoamingCountryLabel)
    val detailsRoamingCountryFlag: ImageView = rootLayout.findViewById(R.id.detailsRoamingCountryFlag)

    init {
        addView(rootLayout)
    }

    /**
     * Returns the same container on every call, so rows added through it accumulate.
     */
    fun getroamingOperatorsLayout(): LinearLayout {
        return roamingOperatorsLayout
    }
}
