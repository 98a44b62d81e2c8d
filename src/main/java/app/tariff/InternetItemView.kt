/*
 * Wraps one inflated tariff row in a FrameLayout and exposes its container, label and value views
 * so callers can fill them. The constructor calls init, which sets every lateinit field before any
 * getter can run, so the getters always return the same inflated instances.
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

class InternetItemView : FrameLayout {
    public val views: MutableMap<Int, View> = mutableMapOf()
    @SuppressLint("InflateParams")
    constructor(context: Context) : super(context) {
        init(context)
    }

    private lateinit var label: TextView

    private fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        // Inflating with a null parent drops the root's XML layout attributes, and the cast throws
        // ClassCastException if the layout's root is not a LinearLayout.
        rootLayout = inflater.inflate(R.layout.layout_tariffs_internet_view_item, null)
            as LinearLayout
        layout = rootLayout.findViewById(R.id.internetViewItemLayout)
        label = rootLayout.findViewById(R.id.internetViewItemLabel)
        value = rootLayout.findViewById(R.id.internetViewItemValue)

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
