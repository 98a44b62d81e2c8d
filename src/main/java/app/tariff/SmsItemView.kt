/*
 * Wraps the SMS tariff row layout in a FrameLayout and exposes its container, label and value
 * through plain getter functions rather than properties. init is called from the only constructor,
 * fills all lateinit fields and attaches the inflated root, so the getters are valid as soon as
 * the object exists.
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

class SmsItemView : FrameLayout {
    public val views: MutableMap<Int, View> = mutableMapOf()
    @SuppressLint("InflateParams")
    constructor(context: Context) : super(context) {
        init(context)
    }


    private fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        // Cast to LinearLayout to match the field type, and a different layout root would throw
        // here.
        rootLayout = inflater.inflate(R.layout.layout_tariffs_sms_view_item, null)
            as LinearLayout
        layout = rootLayout.findViewById(R.id.smsViewItemLayout)
        label = rootLayout.findViewById(R.id.smsViewItemLabel)
        value = rootLayout.findViewById(R.id.smsViewItemValue)

        addView(rootLayout)
    }

    private lateinit var rootLayout: LinearLayout
    private lateinit var layout: LinearLayout
    private lateinit var label: TextView
    private lateinit var value: TextView

    public fun getsmsViewItemLayout(): LinearLayout {
        return layout
    }

    public fun getSMSViewItemLabel(): TextView {
        return label
    }

    public fun getSMSViewItemValue(): TextView {
        return value
    }
}
