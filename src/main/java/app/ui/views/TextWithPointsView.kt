/*
 * Builds a bullet-point text row from an inflated layout. The value text is public and uses the
 * normal typeface. The bullet image is private and never changed here, so it always shows whatever
 * the layout file defines. The root is added as the frame's only child once all the lookups have
 * run.
 */
package app.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.util.TextStyles

import com.nar.ecare.R

/**
 * This class is responsible for building UI represents text with bullet point attributes
 */
class TextWithPointsView(context: Context) : FrameLayout(context) {

    @SuppressLint("InflateParams")
    private val rootLayout = LayoutInflater.from(context).inflate(R.layout.layout_packages_text_points_view_item, null) as LinearLayout

    val textWithPointsViewItemLayout : LinearLayout = rootLayout.findViewById(R.id.textWithPointsViewItemLayout)
    /**
     * The bullet is not exposed, so callers cannot swap or hide it per row.
     */
    private val textWithPointsBullet : ImageView = rootLayout.findViewById(R.id.textWithPointsbullet)
    val textWithPointsViewItemValue : TextView = rootLayout.findViewById(R.id.textWithPointsViewItemValue)

    init {
        textWithPointsViewItemValue.typeface = TextStyles.getNormalTypeface()
        addView(rootLayout)
    }
}
