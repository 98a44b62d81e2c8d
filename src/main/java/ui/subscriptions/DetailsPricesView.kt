/*
 * Builds a subscription price section with a header label, value and icon above a content area;
 * callers fill the exposed views and add their own rows to detailsContentLayout. The layout is
 * inflated once and attached to this FrameLayout in init.
 */
package ui.subscriptions

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.nar.ecare.R

/*
 * Description :  The subscription details prices view item.
 */
@SuppressLint("InflateParams")
class DetailsPricesView constructor(context: Context) : FrameLayout(context) {
    private val rootLayout: LinearLayout = LayoutInflater.from(
        context
    ).inflate(R.layout.layout_subscriptions_details_prices_view_item, null) as LinearLayout

    val detailsPriceViewItemLayout: LinearLayout = rootLayout.findViewById(R.id.detailsPriceViewItemLayout)
    /**
     * Container that callers populate with child rows such as price attribute views.
     */
    val detailsContentLayout: LinearLayout = rootLayout.findViewById(R.id.detailsContentLayout)
    val detailsHeaderLabel: TextView = rootLayout.findViewById(R.id.detailsHeaderLabel)
    val detailsHeaderValue: TextView = rootLayout.findViewById(R.id.detailsHeaderValue)
    val detailsPriceIcon: ImageView = rootLayout.findViewById(R.id.detailsPriceIcon)
    /**
     * Separator view below the content area, exposed so callers can show or hide it.
     */
    val viewBelowPriceDetailsContentLayoutLayout: View = rootLayout.findViewById(R.id.viewBelowPriceDetailsContentLayoutLayout)

    init {
        addView(rootLayout)
    }
}
