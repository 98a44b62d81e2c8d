/*
 * Defines an AppCompatSpinner subclass that adds a public view map and makes onDetachedFromWindow
 * public, which only calls the superclass.
 */
package com.talnotia.widgets.spinners

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatSpinner
import java.util.LinkedHashMap

open class RoamingSpinner(context: Context, attrs: AttributeSet?) : AppCompatSpinner(context, attrs) {
    @JvmField
    val cachedViews2: MutableMap<Int, View> = LinkedHashMap<Int, View>()
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
