/*
 * Builds a rounding row with a label and a value, using the same pattern as
 * DetailPriceAttributeView. The label uses the normal typeface and the value the selected one. The
 * inflated root is added as the frame's only child after the lookups, leaving callers to set text
 * or adjust the public row layout.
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
 * This class is responsible for building UI represents rounding attributes
 */
class RoundingView(context: Context) : FrameLayout(context) {

    @SuppressLint("InflateParams")
    private val rootLayout = LayoutInflater.from(context).inflate(R.layout.layout_packages_rounding_view_item, null) as LinearLayout

    val roundingViewItemLayout : LinearLayout = rootLayout.findViewById(R.id.roundingViewItemLayout)
    val roundingViewItemLabel : TextView = rootLayout.findViewById(R.id.roundingViewItemLabel)
    val roundingViewItemValue : TextView = rootLayout.findViewById(R.id.roundingViewItemValue)

    init {
        // Both typefaces come from TextStyles, so a change there restyles every rounding row made
        // after it.
        roundingViewItemLabel.typeface = TextStyles.getNormalTypeface()
        roundingViewItemValue.typeface = TextStyles.getSelectedTypeface()
        addView(rootLayout)
    }
}
