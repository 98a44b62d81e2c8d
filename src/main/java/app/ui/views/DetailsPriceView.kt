/*
 * Builds a price block with a header label and value, an icon and a content LinearLayout. The
 * content layout is public so callers can add child views beneath the header. The typefaces are
 * the reverse of DetailPriceAttributeView: the header label uses the selected style and the header
 * value the normal one. As in the sibling views, the inflated root is added as the only child once
 * every lookup above has run.
 */
package app.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.util.TextStyles

import com.nar.ecare.R

/**
 * This class is responsible for building UI represents a list of price detail attributes
 */
class DetailsPriceView (context: Context) : FrameLayout(context) {

    @SuppressLint("InflateParams")
    private val rootLayout = LayoutInflater.from(context).inflate(R.layout.layout_packages_details_prices_view_item, null) as LinearLayout

    val detailsPriceViewItemLayout : LinearLayout = rootLayout.findViewById(R.id.detailsPriceViewItemLayout)
    /**
     * This is the container for caller-added children; nothing here fills it, so it shows only
     * what the layout file defines until views are added.
     */
    val detailsContentLayout : LinearLayout = rootLayout.findViewById(R.id.detailsContentLayout)
    val detailsHeaderLabel : TextView = rootLayout.findViewById(R.id.detailsHeaderLabel)
    val detailsHeaderValue : TextView = rootLayout.findViewById(R.id.detailsHeaderValue)
    val detailsPriceIcon : ImageView = rootLayout.findViewById(R.id.detailsPriceIcon)
    private val viewBelowDetailsContentLayout : View = rootLayout.findViewById(R.id.viewBelowDetailsContentLayoutLayout)

    init {
        detailsHeaderLabel.typeface = TextStyles.getSelectedTypeface()
        detailsHeaderValue.typeface = TextStyles.getNormalTypeface()
        addView(rootLayout)
    }
}
