package com.talnotia.widgets.checkbox

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox
import java.util.LinkedHashMap

class AzerCheckBox(context: Context?, attrs: AttributeSet?) : AppCompatCheckBox(context!!, attrs) {
    /**
     * The listener is kept so setCheckedQuietly can put it back after detaching it.
     */
    private var mListener: CompoundButton.OnCheckedChangeListener? = null
    @JvmField
    val cachedViews2: MutableMap<Int, View> = LinkedHashMap<Int, View>()

    /**
     * @param checked   Boolean value (true for checked, false for unchecked)
     * @param withEvent Boolean value (true for enabling the event, false for disabling the event)
     */
    fun setCheckedQuietly(checked: Boolean, withEvent: Boolean) {
        // The listener is removed around setChecked so no callback fires. The stored listener is
        // then reattached, and it may be null.
        if (!withEvent) {
            super.setOnCheckedChangeListener(null)
            super.setChecked(checked)
            super.setOnCheckedChangeListener(mListener)
        } else {
            super.setChecked(checked)
        }
    }

    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        mListener = listener
        super.setOnCheckedChangeListener(listener)
    }
}
