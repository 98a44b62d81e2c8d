/*
 * Shows one text line beside a bullet image. The constructor inflates the points layout, looks up
 * the container, bullet and text views, and attaches the inflated root to this FrameLayout.
 * Callers get only the container and the text value through properties, and the bullet stays
 * private.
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

class TextWithPointsItemView : FrameLayout {
    public val views: MutableMap<Int, View> = mutableMapOf()
    @SuppressLint("InflateParams")
    constructor(context: Context) : super(context) {
        init(context)
    }

    private lateinit var bullet: ImageView

    private fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        rootLayout = inflater.inflate(R.layout.layout_tariffs_text_points_view_item, null)
            as LinearLayout
        layout = rootLayout.findViewById(R.id.textWithPointsViewItemLayout)
        bullet = rootLayout.findViewById(R.id.textWithPointsbullet)
        value = rootLayout.findViewById(R.id.textWithPointsViewItemValue)

        // Without this call the inflated row would exist but never appear, since it was inflated
        // with no parent.
        addView(rootLayout)
    }

    private lateinit var rootLayout: LinearLayout
    private lateinit var layout: LinearLayout
    private lateinit var value: TextView

    public val textWithPointsViewItemLayout: LinearLayout get() {
        return layout
    }

    public val textWithPointsViewItemValue: TextView get() {
        return value
    }
}
