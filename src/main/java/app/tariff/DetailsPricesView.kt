/*
 * Wraps a tariff price details block in a FrameLayout, exposing its header label and value, icon,
 * content layout and the view below that layout so callers can fill and adjust them in code.
 */
package app.tariff

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.nar.ecare.R

@SuppressLint("InflateParams")
class DetailsPricesView : FrameLayout {
    private val rootView: LinearLayout = LayoutInflater.from(context).inflate(R.layout.layout_tariffs_details_prices_view_item, null) as LinearLayout
    val detailsPriceViewItemLayout: LinearLayout = rootView.findViewById(R.id.detailsPriceViewItemLayout)
    val detailsContentLayout: LinearLayout = rootView.findViewById(R.id.detailsContentLayout)
    val detailsHeaderLabel: TextView = rootView.findViewById(R.id.detailsHeaderLabel)
    val detailsHeaderValue: TextView = rootView.findViewById(R.id.detailsHeaderValue)
    val detailsPriceIcon: ImageView = rootView.findViewById(R.id.detailsPriceIcon)
    val viewBelowPriceDetailsContentLayoutLayout: View = rootView.findViewById(R.id.viewBelowPriceDetailsContentLayoutLayout)

    /**
     * Views are looked up on the detached row before it is attached, so callers can use them as
     * soon as construction ends.
     */
    constructor(context: Context) :
            super(context) {
        addView(rootView)
    }
}
