/*
 * Holds one label-and-value row for a subscription's detailed price attributes; the layout is
 * inflated once in the constructor and its views are exposed so callers can set the text directly.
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
 * Description :  The detail price attribute view item.
 */
@SuppressLint("InflateParams")
class DetailPriceAttributesView constructor(context: Context) : FrameLayout(
    context
) {
    /**
     * Inflated with no parent, then attached in init so this FrameLayout becomes its parent.
     */
    private val rootLayout: LinearLayout = LayoutInflater.from(context)
        .inflate(R.layout.layout_subscriptions_detail_price_attributes_view_item, null) as LinearLayout

    /**
     * Public views that callers fill in after construction; they stay valid for the life of this
     * view.
     */
    val detailPriceAttributeViewItemLayout: LinearLayout = rootLayout.findViewById(R.id.detailPriceAttributeViewItemLayout)
    val detailPriceAttributeViewItemLabel: TextView = rootLayout.findViewById(R.id.detailPriceAttributeViewItemLabel)
    val detailPriceAttributeItemValue: TextView = rootLayout.findViewById(R.id.detailPriceAttributeItemValue)

    init {
        addView(rootLayout)
    }
}
