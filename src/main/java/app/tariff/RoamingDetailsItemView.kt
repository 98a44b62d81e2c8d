/*
 * Holds one roaming country entry by inflating its layout and keeping the country label, flag
 * image and a nested operators container, which callers reach through one function and two
 * properties. init runs from the constructor and assigns every lateinit field; reading one before
 * that would throw UninitializedPropertyAccessException.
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

class RoamingDetailsItemView : FrameLayout {
    public val views: MutableMap<Int, View> = mutableMapOf()
    @SuppressLint("InflateParams")
    constructor(context: Context) : super(context) {
        init(context)
    }


    private fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        // A null parent means the inflater attaches nothing itself, and addView below does the
        // attaching.
        rootLayout = inflater.inflate(R.layout.layout_tariffs_roaming_view_item, null)
            as LinearLayout
        layout = rootLayout.findViewById(R.id.detailsRoamingViewItemLayout)
        operatorsLayout = rootLayout.findViewById(R.id.roamingOperatorsLayout)
        countryLabel= rootLayout.findViewById(R.id.detailsRoamingCountryLabel)
        countryFlag= rootLayout.findViewById(R.id.detailsRoamingCountryFlag)

        addView(rootLayout)
    }

    private lateinit var rootLayout: LinearLayout
    private lateinit var layout: LinearLayout
    private lateinit var operatorsLayout: LinearLayout
    private lateinit var countryLabel: TextView
    private lateinit var countryFlag: ImageView

    /**
     * Returns the same container on every call, so anything a caller adds to it stays inside this
     * row.
     */
    public fun getroamingOperatorsLayout(): LinearLayout {
        return operatorsLayout
    }
    public val detailsRoamingCountryLabel: TextView get() {
        return countryLabel
    }
    public val detailsRoamingCountryFlag: ImageView get() {
        return countryFlag
    }


}
