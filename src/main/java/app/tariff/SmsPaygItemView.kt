/*
 * Builds the SMS payg row: the constructor inflates its layout, resolves the container, label and
 * value views by id, and adds the root to this FrameLayout. Each property returns the view cached
 * in its lateinit field, so callers change the displayed row by editing those views directly.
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

class SmsPaygItemView : FrameLayout {
    public val views: MutableMap<Int, View> = mutableMapOf()
    @SuppressLint("InflateParams")
    constructor(context: Context) : super(context) {
        init(context)
    }

    private lateinit var label: TextView

    private fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        rootLayout = inflater.inflate(R.layout.layout_tariffs_sms_payg_view_item, null)
            as LinearLayout
        layout = rootLayout.findViewById(R.id.smspaygViewItemLayout)
        label = rootLayout.findViewById(R.id.smspaygViewItemLabel)
        // These three fields must be set here, since no other code assigns them before the getters
        // read them.
        value = rootLayout.findViewById(R.id.smspaygViewItemValue)

        addView(rootLayout)
    }

    private lateinit var rootLayout: LinearLayout
    private lateinit var layout: LinearLayout
    private lateinit var value: TextView

    public val smspaygViewItemLayout: LinearLayout get() {
        return layout
    }

    public val smspaygViewItemLabel: TextView get() {
        return label
    }

    public val smspaygViewItemValue: TextView get() {
        return value
    }
}
