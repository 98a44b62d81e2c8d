/*
 * Same structure as the payg row, for the plain call tariff row layout: a FrameLayout around an
 * inflated row whose label, value texts and left column are public for callers.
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
class CallTariffItemView : FrameLayout {
    private val rootView: LinearLayout = LayoutInflater.from(context).inflate(R.layout.layout_tariffs_call_view_item, null) as LinearLayout
    val callViewItemLayout: LinearLayout = rootView.findViewById(R.id.callViewItemLayout)
    val callViewItemLabel : TextView = rootView.findViewById(R.id.callViewItemLabel)
    val callViewItemValueRight : TextView = rootView.findViewById(R.id.callViewItemValueRight)
    val callViewItemValueLeft : TextView = rootView.findViewById(R.id.callViewItemValueLeft)
    val colValueLeft : LinearLayout = rootView.findViewById(R.id.colValueLeft)

    constructor(context: Context) :
            super(context) {
        // Attached only in the constructor body, after all findViewById lookups above have already
        // run on the detached row.
        addView(rootView)
    }
}
