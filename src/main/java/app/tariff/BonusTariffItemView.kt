/*
 * A FrameLayout that inflates one bonus tariff row layout and exposes its icon, label, value and
 * bottom view so callers can fill them in code.
 */
package app.tariff

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.nar.ecare.R

@SuppressLint("InflateParams")
class BonusTariffItemView : FrameLayout {
    /**
     * Initializers run after super(context), so context is set; inflating with no parent drops the
     * XML root's layout params, which is why InflateParams is suppressed.
     */
    private val rootView: LinearLayout = LayoutInflater.from(context).inflate(R.layout.layout_bonus_tariff_view_item, null) as LinearLayout
    private val bonusViewItemLayout: LinearLayout = rootView.findViewById(R.id.bonusViewItemLayout)
    val bonusViewItemIcon: ImageView = rootView.findViewById(R.id.bonusViewItemIcon)
    val bonusViewItemLabel: TextView = rootView.findViewById(R.id.bonusViewItemLabel)
    val bonusViewItemValue: TextView = rootView.findViewById(R.id.bonusViewItemValue)
    val bonusBottomView: View = rootView.findViewById(R.id.bottomView)

    constructor(context: Context) :
            super(context) {
        addView(rootView)
    }
}
