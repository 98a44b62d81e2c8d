/*
 * Builds a single-text row for one roaming operator. The value text is public and set to the
 * normal TextStyles typeface. The root layout is inflated without a parent and added as the
 * frame's only child, so callers just assign text.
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
 * This class is responsible for building UI represents roaming operator attributes
 */
class RoamingOperatorView(context: Context) : FrameLayout(context) {

    @SuppressLint("InflateParams")
    private val rootLayout = LayoutInflater.from(context).inflate(R.layout.layout_roaming_operators_view_item, null) as LinearLayout

    private val roamingOperatorViewItemLayout : LinearLayout = rootLayout.findViewById(R.id.roamingOperatorViewItemLayout)
    /**
     * This is the only exposed child, so callers change this row through its text and text-view
     * properties alone.
     */
    val roamingOperatorViewItemValue : TextView = rootLayout.findViewById(R.id.roamingOperatorViewItemValue)

    init {
        roamingOperatorViewItemValue.typeface = TextStyles.getNormalTypeface()
        addView(rootLayout)
    }
}
