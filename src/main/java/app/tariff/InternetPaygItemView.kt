/*
 * Builds a row from the internet payg layout inside this FrameLayout and hands out its container,
 * label and value views for callers to populate. Only a Context constructor exists, so instances
 * are created in code rather than from an XML tag, and it runs init at once to fill the lateinit
 * fields the three getters return.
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

class InternetPaygItemView : FrameLayout {
    public val views: MutableMap<Int, View> = mutableMapOf()
    @SuppressLint("InflateParams")
    constructor(context: Context) : super(context) {
        init(context)
    }

    private lateinit var label: TextView

    private fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        rootLayout = inflater.inflate(R.layout.layout_tariffs_internet_payg_view_item, null)
            as LinearLayout
        layout = rootLayout.findViewById(R.id.internetViewItemLayout)
        label = rootLayout.findViewById(R.id.internetViewItemLabel)
        value = rootLayout.findViewById(R.id.internetViewItemValue)

        // The inflated root becomes this frame's first child, so it is what gets measured and
        // drawn for the row.
        addView(rootLayout)
    }

    private lateinit var rootLayout: LinearLayout
    private lateinit var layout: LinearLayout
    private lateinit var value: TextView

    public val internetViewItemLayout: LinearLayout get() {
        return layout
    }

    public val internetViewItemLabel: TextView get() {
        return label
    }

    public val internetViewItemValue: TextView get() {
        return value
    }
}
