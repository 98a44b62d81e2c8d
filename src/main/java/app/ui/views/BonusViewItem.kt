/*
 * Wraps an inflated bonus-item row in a FrameLayout and exposes its layout, icon, label, value and
 * the view below it as public properties for callers to fill in. The row is inflated without a
 * parent and then added in init as the frame's only child.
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

import com.nar.ecare.R

/**
 * This class is responsible for building UI represents bonus item attributes
 */
class BonusViewItem(context: Context) : FrameLayout(context) {

    /**
     * Because the row is inflated with a null parent, its root's XML layout parameters are
     * dropped, and addView gives it default FrameLayout params instead.
     */
    @SuppressLint("InflateParams")
    private val rootLayout = LayoutInflater.from(context).inflate(R.layout.layout_packages_bonus_view_tem, null) as LinearLayout

    val bonusViewItemLayout : LinearLayout = rootLayout.findViewById(R.id.bonusViewItemLayout)
    val bonusViewItemIcon : ImageView = rootLayout.findViewById(R.id.bonusViewItemIcon)
    val bonusViewItemLabel : TextView = rootLayout.findViewById(R.id.bonusViewItemLabel)
    val bonusViewItemValue : TextView = rootLayout.findViewById(R.id.bonusViewItemValue)
    val viewBelowBonusViewItemLayout : View = rootLayout.findViewById(R.id.viewBelowBonusViewItemLayout)

    /**
     * Kotlin runs property initializers and init blocks in textual order, so the lookups above
     * already have rootLayout when this runs.
     */
    init {
        addView(rootLayout)
    }
}
