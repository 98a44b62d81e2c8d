/*
 * Presents a rounding row with label and value text inside a container layout, inflated once in
 * the constructor and kept in lateinit fields. The three properties hand back those views, so
 * styling or text set through them changes what this FrameLayout displays.
 */
package app.tariff

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.nar.ecare.R

class RoundingItemView : FrameLayout {
    public val views: MutableMap<Int, View> = mutableMapOf()
    @SuppressLint("InflateParams")
    constructor(context: Context) : super(context) {
        init(context)
    }

    private lateinit var value: TextView

    private fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        rootLayout = inflater.inflate(R.layout.layout_tariffs_rounding_view_item, null)
            as LinearLayout
        layout = rootLayout.findViewById(R.id.roundingViewItemLayout)
        label = rootLayout.findViewById(R.id.roundingViewItemLabel)
        // All three lookups need these ids in the rounding layout, and a view whose type does not
        // match its field fails when assigned.
        value = rootLayout.findViewById(R.id.roundingViewItemValue)

        addView(rootLayout)
    }

    private lateinit var rootLayout: LinearLayout
    private lateinit var layout: LinearLayout
    private lateinit var label: TextView

    public val roundingViewItemLayout: LinearLayout get() {
        return layout
    }

    public val roundingViewItemLabel: TextView get() {
        return label
    }

    public val roundingViewItemValue: TextView get() {
        return value
    }
}
