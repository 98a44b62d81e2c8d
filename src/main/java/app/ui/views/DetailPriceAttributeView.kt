/*
 * Builds one label and value row for a price detail, inflates it from its layout and adds it as
 * the frame's only child. The label gets the normal typeface and the value the selected one from
 * TextStyles, so callers only set text. The row layout stays public so callers can adjust it.
 */
package app.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import app.util.TextStyles

import com.nar.ecare.R

/**
 * This class is responsible for building UI represents price detail attributes
 */
class DetailPriceAttributeView(context: Context) : FrameLayout(context) {

    @SuppressLint("InflateParams")
    private val rootLayout = LayoutInflater.from(context).inflate(R.layout.layout_packages_detail_price_attributes_view_item, null) as LinearLayout

    val detailPriceAttributeViewItemLayout : LinearLayout = rootLayout.findViewById(R.id.detailPriceAttributeViewItemLayout)
    val detailPriceAttributeViewItemLabel : TextView = rootLayout.findViewById(R.id.detailPriceAttributeViewItemLabel)
    val detailPriceAttributeItemValue : TextView = rootLayout.findViewById(R.id.detailPriceAttributeItemValue)

    /**
     * The typefaces are set before the row is attached, so the first layout pass already measures
     * text in the final fonts.
     */
    init {
        detailPriceAttributeViewItemLabel.typeface = TextStyles.getNormalTypeface()
        detailPriceAttributeItemValue.typeface = TextStyles.getSelectedTypeface()
        addView(rootLayout)
    }
}
