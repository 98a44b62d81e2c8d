/*
 * Builds a roaming country row with a public label and flag image. Its operator container is
 * private and reachable only through getroamingOperatorsLayout, where callers can append views.
 * Only the country label gets a typeface here (the normal one), and the inflated root becomes the
 * frame's single child.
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
 * This class is responsible for building UI represents roaming details attributes
 */
class DetailsRoamingView(context: Context) : FrameLayout(context) {

    @SuppressLint("InflateParams")
    private val rootLayout = LayoutInflater.from(context).inflate(R.layout.layout_packages_roaming_view_item, null) as LinearLayout

    private val detailsRoamingViewItemLayout : LinearLayout = rootLayout.findViewById(R.id.detailsRoamingViewItemLayout)
    private val roamingOperatorsLayout : LinearLayout = rootLayout.findViewById(R.id.roamingOperatorsLayout)
    val detailsRoamingCountryLabel : TextView = rootLayout.findViewById(R.id.detailsRoamingCountryLabel)
    val detailsRoamingCountryFlag : ImageView = rootLayout.findViewById(R.id.detailsRoamingCountryFlag)

    init {
        detailsRoamingCountryLabel.typeface = TextStyles.getNormalTypeface()
        addView(rootLayout)
    }

    /**
     * Returns the live operator container, so views added to it appear inside this row, and
     * removing them is up to the caller.
     */
    fun getroamingOperatorsLayout(): LinearLayout {
        return roamingOperatorsLayout
    }
}
