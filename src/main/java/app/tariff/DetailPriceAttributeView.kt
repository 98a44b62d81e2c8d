/*
 * Holds one detail price attribute row inside a FrameLayout, exposing its layout, label and value
 * views for a caller to fill.
 */
package app.tariff

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.nar.ecare.R

@SuppressLint("InflateParams")
class DetailPriceAttributeView : FrameLayout {
    /**
     * Parent is null at inflate time, so width and height on the XML root are not used; addView
     * then gives the row FrameLayout's default params.
     */
    private val rootView: LinearLayout = LayoutInflater.from(context).inflate(R.layout.layout_detail_price_attributes_view_item, null) as LinearLayout
    val detailPriceAttributeViewItemLayout: LinearLayout = rootView.findViewById(R.id.detailPriceAttributeViewItemLayout)
    val detailPriceAttributeViewItemLabel : TextView = rootView.findViewById(R.id.detailPriceAttributeViewItemLabel)
    val detailPriceAttributeItemValue : TextView = rootView.findViewById(R.id.detailPriceAttributeItemValue)

    constructor(context: Context) :
            super(context) {
        addView(rootView)
    }
}
