/*
 * Shows a single text value for a roaming operator row. The constructor inflates the row layout,
 * looks up the value TextView and adds the inflated root to this FrameLayout. Callers read
 * roamingOperatorViewItemValue and set its text, and the property returns the view found during
 * init.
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

class RoamingOperatorItemView : FrameLayout {
    public val views: MutableMap<Int, View> = mutableMapOf()
    @SuppressLint("InflateParams")
    constructor(context: Context) : super(context) {
        init(context)
    }


    private fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        // The @SuppressLint on the constructor silences the lint warning for this null-parent
        // inflate.
        rootLayout = inflater.inflate(R.layout.layout_roaming_operators_view_item, null)
            as LinearLayout
        layout = rootLayout.findViewById(R.id.roamingOperatorViewItemLayout)
        value = rootLayout.findViewById(R.id.roamingOperatorViewItemValue)

        addView(rootLayout)
    }

    private lateinit var rootLayout: LinearLayout
    private lateinit var layout: LinearLayout
    private lateinit var value: TextView

    public val roamingOperatorViewItemValue: TextView get() {
        return value
    }


}
