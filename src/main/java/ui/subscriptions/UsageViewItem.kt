/*
 * Displays a subscription usage card with two parallel sections, one for usage and one for
 * renewal, each built from a progress bar with text above and below it on both sides. The layout
 * is inflated once in the constructor, every child view is looked up as a field, and init applies
 * the selected typeface to one renewal label before attaching the layout. Callers set the texts,
 * progress values and visibility through the exposed fields.
 */
package ui.subscriptions

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.util.TextStyles
import com.nar.ecare.R

/*
 * Description :  The usage view item layout.
 */
@SuppressLint("InflateParams")
class UsageViewItem constructor(context: Context) : FrameLayout(context) {
    /**
     * Inflated with no parent; the cast assumes the layout's root is a LinearLayout.
     */
    private val rootLayout: LinearLayout =
        LayoutInflater.from(context).inflate(
            R.layout.layout_subscriptions_usage_view_item,
            null
        ) as LinearLayout

    val usageViewItemLayout: LinearLayout = rootLayout.findViewById(R.id.usageViewItemLayout)
    val titleImageIcon: ImageView = rootLayout.findViewById(R.id.titleImageIcon)

    /**
     * Views for the usage section, with the bar framed by labels above and below on both sides.
     */
    val usageProgressLayout: LinearLayout = rootLayout.findViewById(R.id.usageProgressLayout)
    val titleLeftAboveUsageProgress: TextView = rootLayout.findViewById(R.id.titleLeftAboveUsageProgress)
    val titleRightAboveUsageProgress: TextView = rootLayout.findViewById(R.id.titleRightAboveUsageProgress)
    private val viewUnderUsageProgress: View = rootLayout.findViewById(R.id.viewUnderUsageProgress)
    val usageProgressBar: ProgressBar = rootLayout.findViewById(R.id.usageProgressBar)
    val titleLeftBelowUsageProgress: TextView = rootLayout.findViewById(R.id.titleLeftBelowUsageProgress)
    val titleRightBelowUsageProgress: TextView = rootLayout.findViewById(R.id.titleRightBelowUsageProgress)
    /**
     * Separator below the sections, exposed so callers can control it.
     */
    val viewBelowBottom: View = rootLayout.findViewById(R.id.viewBelowBottom)

    /**
     * Views for the renewal section, laid out the same way as the usage section.
     */
    val renewalProgressLayout: LinearLayout = rootLayout.findViewById(R.id.renewalProgressLayout)
    val titleLeftAboveRenewalProgress: TextView = rootLayout.findViewById(R.id.titleLeftAboveRenewalProgress)
    val titleRightAboveRenewalProgress: TextView = rootLayout.findViewById(R.id.titleRightAboveRenewalProgress)
    private val viewUnderRenewalProgress: View = rootLayout.findViewById(R.id.viewUnderRenewalProgress)
    val renewalProgressBar: ProgressBar = rootLayout.findViewById(R.id.renewalProgressBar)
    val titleLeftBelowRenewalProgress: TextView = rootLayout.findViewById(R.id.titleLeftBelowRenewalProgress)
    val titleRightBelowRenewalProgress: TextView = rootLayout.findViewById(R.id.titleRightBelowRenewalProgress)

    init {
        // Only this renewal label receives the selected typeface here; every other text view keeps
        // the typeface from the layout.
        titleLeftAboveRenewalProgress.typeface = TextStyles.getSelectedTypeface()
        addView(rootLayout)
    }
}
