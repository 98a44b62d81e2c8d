/*
 * Wraps the call payg tariff row layout in a FrameLayout and exposes its label, two value texts
 * and left value column for callers to fill.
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
class CallPaygTariffItemView : FrameLayout {
    private val rootView: LinearLayout = LayoutInflater.from(context).inflate(R.layout.layout_tariffs_call_payg_view_item, null) as LinearLayout
    /**
     * Each lookup runs during construction; a missing id makes the non-null property check fail,
     * so the constructor throws.
     */
    val callpaygViewItemLayout: LinearLayout = rootView.findViewById(R.id.callpaygViewItemLayout)
    val callpaygViewItemLabel : TextView = rootView.findViewById(R.id.callpaygViewItemLabel)
    val callpaygViewItemValueRight : TextView = rootView.findViewById(R.id.callpaygViewItemValueRight)
    val callpaygViewItemValueLeft : TextView = rootView.findViewById(R.id.callpaygViewItemValueLeft)
    val colValueLeft : LinearLayout = rootView.findViewById(R.id.colValueLeft)

    /**
     * Only a Context constructor exists, so the view is created in code.
     */
    constructor(context: Context) :
            super(context) {
        addView(rootView)
    }
}
