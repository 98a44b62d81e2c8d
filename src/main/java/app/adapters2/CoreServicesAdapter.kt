/*
 * Renders a list of service groups, each a category header above a vertical stack of service rows
 * built at bind time. onBindViewHolder sets the header, then populateCoreServices creates one
 * CoreServiceViewItem per entry and hands it to one of two fill methods, chosen by offering id.
 * prepareCallDivertCoreService fills a row with a forward-number switch, while prepareCoreService
 * fills price, status switch and either a validity progress bar or a validity text. Both callbacks
 * passed in are handed unchanged to every row, and the divider or spacer under each row is set
 * only after the fill method returns.
 */
package app.adapters2

import android.app.Activity
import android.content.Context
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.callback.SixFieldCallback
import app.callback.ThreeFieldCallback
import app.extensions.isNumeric
import app.extensions.isValid
import app.util.DateUtils
import app.util.Logger
import app.util.SubscriptionTextUtil
import app.util.TextStyles
import app.privedor.CoreServiceViewItem
import com.talnotia.api.pojo.response.coreservices.CoreServicesItem
import com.talnotia.api.pojo.response.coreservices.CoreServicesListItem
import com.nar.ecare.R

/**
 * The two callbacks are not called here; each CoreServiceViewItem receives them and wires its own
 * events.
 */
class CoreServicesAdapter(
    private val context: Context,
    private val activity: Activity,
    private val coreServices: List<CoreServicesItem>,
    private val isIcalledYouBack: Boolean,
    private val coreServiceProcessEvents: ThreeFieldCallback,
    private val coreServicesCallDivertDisableEvents: SixFieldCallback,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Passed as the class argument of every Logger.logError call below.
     */
    private val tag = "CoreServicesAdapter"


    /**
     * Holds one group row: the category title, the header container whose background depends on
     * position, and the container that receives the generated service rows.
     */
    inner class CoreServicesViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val forwardNumberTitle: TextView = itemView.findViewById(R.id.forwardNumberTitle)
        val forwardNumberHeader: ConstraintLayout = itemView.findViewById(R.id.forwardNumberHeader)
        val contentLayout: LinearLayout = itemView.findViewById(R.id.contentLayout)
    }

    /**
     * Rebuilds the group's content from scratch on each bind, so recycled holders never keep rows
     * from an earlier group; a row whose offering id is null or fails isValid is still added, but
     * no fill method or divider setting runs for it.
     */
    private fun populateCoreServices(
        coreServicesList: List<CoreServicesListItem>,
        outerViewHolder: CoreServicesViewHolder,
        position: Int
    ) {

        val parent: LinearLayout = outerViewHolder.contentLayout
        parent.removeAllViews()
        val size = coreServicesList.size
        for (i in 0 until size) {
            // A fresh view is created per entry rather than reused, so each row gets its own
            // references to the shared callbacks.
            val coreService = CoreServiceViewItem(context, coreServiceProcessEvents, coreServicesCallDivertDisableEvents)

            val offeringId: String? = coreServicesList[i].offeringId
            if (offeringId != null && offeringId.isValid()) {
                // Only this exact offering id gets the call-divert layout; every other valid id
                // goes through prepareCoreService.
                if (offeringId == "519637024") {
                    Logger.logError(
                        "coreServiceStatusX",
                        "offeringId111:::$offeringId",
                        tag,
                        "populateCoreServices"
                    )
                    prepareCallDivertCoreService(coreServicesList[i], coreService)
                } else {
                    Logger.logError(
                        "coreServiceStatusX",
                        "offeringId:::$offeringId",
                        tag,
                        "populateCoreServices"
                    )
                    prepareCoreService(coreServicesList[i], coreService)
                }
                // Runs after the fill method, so it overrides the viewBelowContent GONE set in
                // prepareCallDivertCoreService. The single-item case gives the same result as the
                // last-item case: with three entries, rows 0 and 1 show the divider and row 2
                // shows the spacer instead.
                if (coreServicesList.size == 1) {
                    coreService.viewBelowContent.visibility = View.GONE
                    coreService.emptySpaceBelowDescriptionRow.visibility = View.VISIBLE
                } else {
                    if (i == coreServicesList.size - 1) {
                        coreService.viewBelowContent.visibility = View.GONE
                        coreService.emptySpaceBelowDescriptionRow.visibility = View.VISIBLE
                    } else {
                        coreService.viewBelowContent.visibility = View.VISIBLE
                        coreService.emptySpaceBelowDescriptionRow.visibility = View.GONE
                    }
                }
            }
            parent.addView(coreService)
        }
    }

    /**
     * Fills a row as a forwarding entry: fixed label, switch state from status, target number or a
     * fallback text, and hides the price, description switch and progress parts that
     * prepareCoreService would show.
     */
    private fun prepareCallDivertCoreService(
        coreServicesListItem: CoreServicesListItem,
        coreService: CoreServiceViewItem
    ) {
        // The name comes from SubscriptionTextUtil, not from the item, so the item's name field is
        // ignored here; isSelected is set on labels throughout, which lets marquee-style
        // single-line text scroll.
        coreService.coreServiceNameLabel.text = SubscriptionTextUtil.getForwardedToLabel()
        coreService.coreServiceNameLabel.isSelected = true

        //description
        coreServicesListItem.description?.let { description ->
            if (description.isValid()) {
                coreService.coreServiceDescriptionLabel.text = description
            }
        }

        //status
        val status = coreServicesListItem.status
        // Only a status equal to "Active", ignoring case, leaves the switch checked and usable;
        // any other value, or no value, leaves it unchecked and disabled.
        if (status != null && status.isValid()) {
            if (status.equals("Active", ignoreCase = true)) {
                Logger.logError(
                    "coreServiceStatusX",
                    "status1:::$status",
                    tag,
                    "prepareCallDivertCoreService"
                )
                coreService.forwardNumberSwitch.isChecked = true
                coreService.forwardNumberSwitch.isClickable = true
                coreService.forwardNumberSwitch.isEnabled = true
            } else {
                Logger.logError(
                    "coreServiceStatusX",
                    "status2:::$status",
                    tag,
                    "prepareCallDivertCoreService"
                )
                coreService.forwardNumberSwitch.isChecked = false
                coreService.forwardNumberSwitch.isClickable = false
                coreService.forwardNumberSwitch.isEnabled = false
            }
            // Set only in the valid-status branch; with a null or invalid status the label keeps
            // whatever text it was created with.
            coreService.statusLabel.text = status
        } else {
            Logger.logError(
                "coreServiceStatusX",
                "status0:::null",
                tag,
                "prepareCallDivertCoreService"
            )
            coreService.forwardNumberSwitch.isChecked = false
            coreService.forwardNumberSwitch.isClickable = false
            coreService.forwardNumberSwitch.isEnabled = false
        }

        //forwardNumber
        coreServicesListItem.forwardNumber.let { forwardNumber ->
            if (forwardNumber != null && forwardNumber.toString().isValid()) {
                Logger.logError(
                    "coreServiceStatusX",
                    "forwardNo:::$forwardNumber",
                    tag,
                    "prepareCallDivertCoreService"
                )
                coreService.forwardToNumberLabel.text = forwardNumber
                coreService.forwardToNumberLabel.isSelected = true
            } else {
                Logger.logError(
                    "coreServiceStatusX",
                    "forwardNo:::" + SubscriptionTextUtil.getNotSetText(),
                    tag,
                    "prepareCallDivertCoreService"
                )
                // With no usable number the label shows the not-set text, so it is never left
                // blank.
                coreService.forwardToNumberLabel.text = SubscriptionTextUtil.getNotSetText()
                coreService.forwardToNumberLabel.isSelected = true
            }
        }

        //offeringID
        val offeringID = coreServicesListItem.offeringId.run {
            // Falls back to an empty string so the label is always assigned.
            if (this != null && this.isValid()) {
                this
            } else {
                ""
            }
        }
        coreService.offeringIdLabel.text = offeringID

        coreService.forwardNumberSwitch.visibility = View.VISIBLE
        coreService.coreServicePriceLabel.visibility = View.GONE
        coreService.coreServiceDescriptionSwitch.visibility = View.GONE
        coreService.coreServiceProgressRow.visibility = View.GONE
        coreService.viewBelowContent.visibility = View.GONE
    }

    /**
     * Fills a regular service row; the progress bar is shown only for an active service with valid
     * effective date, expire date and renewable value, otherwise a validity text is shown or
     * hidden.
     */
    private fun prepareCoreService(
        coreServicesListItem: CoreServicesListItem,
        coreService: CoreServiceViewItem
    ) {

        //name
        coreServicesListItem.name?.let { name ->
            if (name.isValid()) {
                coreService.coreServiceNameLabel.text = name
                // Attaches a 100-character length filter to the name label.
                coreService.coreServiceNameLabel.filters =
                    arrayOf<InputFilter>(InputFilter.LengthFilter(100))
                coreService.coreServiceNameLabel.isSelected = true
            }
        }

        //description
        coreServicesListItem.description?.let { description ->
            if (description.isValid()) {
                coreService.coreServiceDescriptionLabel.text = description
            }
        }

        //price
        coreServicesListItem.price?.let { price ->
            if (price.isValid()) {
                // Only the exact strings "0.0" and "0" count as free; "0.00" fails this test and,
                // if numeric, is formatted as a price.
                if (price == "0.0" || price == "0") {
                    coreService.coreServicePriceLabel.text = SubscriptionTextUtil.getFreeText()
                    coreService.coreServicePriceLabel.isSelected = true
                    coreService.coreServicePriceLabel.setTextColor(context.resources.getColor(
                        R.color.colorPrimary))
                } else {
                    if (price.isNumeric()) {
                        // Numeric prices are styled by TextStyles with the fixed symbol, the 0.25f
                        // scale and the dimension passed here; non-numeric prices are shown as
                        // given.
                        coreService.coreServicePriceLabel.text = TextStyles.buildPriceWithSuperscriptCurrency(
                            context,
                            price,
                            "\u20bc",
                            0.25f,
                            R.dimen._10ssp
                        )
                        coreService.coreServicePriceLabel.isSelected = true
                    } else {
                        coreService.coreServicePriceLabel.text = price
                        coreService.coreServicePriceLabel.isSelected = true
                    }
                }
            }
        }

        //status
        val status = coreServicesListItem.status.run {
            // A missing or invalid status becomes an empty string, which leaves the switch
            // unchecked and the status label blank.
            if (this != null && this.isValid()) {
                this
            } else {
                ""
            }
        }
        coreService.coreServiceDescriptionSwitch.isChecked =
            status.equals("Active", ignoreCase = true)

        //offeringID
        val offeringID = coreServicesListItem.offeringId.run {
            if (this != null && this.isValid()) {
                this
            } else {
                ""
            }
        }

        val effectiveDate: String? = coreServicesListItem.effectiveDate
        val expireDate: String? = coreServicesListItem.expireDate
        val renewable: Any? = coreServicesListItem.renewable
        val isCoreServiceActive = status.equals("Active", ignoreCase = true)

        // renewable is only checked for a non-empty string form; its value does not change the
        // display.
        if (isCoreServiceActive && effectiveDate != null && effectiveDate.isValid() && expireDate != null && expireDate.isValid() && renewable != null && renewable.toString().isValid()) {
            coreService.coreServiceProgressRow.visibility = View.VISIBLE
            coreService.validityLabel.visibility = View.GONE

            val startMillis: Long = SubscriptionTextUtil.parseDateToMillis(effectiveDate)
            var endMillis: Long = SubscriptionTextUtil.parseDateToMillis(expireDate)
            // The end is moved back one day before counting, so totalDays is measured to the day
            // before expireDate.
            endMillis = SubscriptionTextUtil.subtractOneDay(endMillis)

            var daysElapsed = SubscriptionTextUtil.daysBetween(startMillis, SubscriptionTextUtil.getCurrentMillis())
            var totalDays = SubscriptionTextUtil.daysBetween(startMillis, endMillis)

            // Guards against a zero or negative span so the bar never gets a max of 0; both values
            // become 1 and the bar shows full.
            if (totalDays <= 0) {
                daysElapsed = 1
                totalDays = 1
            }
            coreService.coreServiceProgressBar.max = totalDays
            coreService.coreServiceProgressBar.progress = daysElapsed

            // With totalDays 29 and daysElapsed 10 the bar has max 29 and progress 10, and 19
            // remaining days are shown; with daysElapsed 35 the remaining count is clamped to 0.
            var remainingDays = totalDays - daysElapsed
            if (remainingDays < 0) remainingDays = 0

            coreService.titleRightAboveProgress.text = "$remainingDays ${SubscriptionTextUtil.getDayUnit(remainingDays)}"
            coreService.titleRightAboveProgress.isSelected = true

            coreServicesListItem.progressTitle?.let {
                if (it.isValid()) {
                    coreService.titleLeftAboveProgress.text = it
                    coreService.titleLeftAboveProgress.isSelected = true
                }
            }

            coreServicesListItem.progressDateLabel?.let {
                if (it.isValid()) {
                    // The date shown is expireDate itself, not the one-day-earlier end used for
                    // the bar.
                    val formattedDate = "$it: ${DateUtils.formatDateTimeAsDisplayDate(expireDate)}"
                    coreService.titleRightBelowProgress.text = formattedDate
                    coreService.titleRightBelowProgress.isSelected = true
                }
            }
        } else {
            coreService.coreServiceProgressRow.visibility = View.GONE
            coreService.validityLabel.visibility = View.VISIBLE

            val validityLabelText = coreServicesListItem.validityLabel.run {
                if (this != null && this.isValid()) {
                    this
                } else {
                    ""
                }
            }

            var validityText = coreServicesListItem.validity.run {
                if (this != null && this.isValid()) {
                    this
                } else {
                    ""
                }
            }

            if (validityText.isValid()) {
                // If validityLabel is empty the text still begins with ": " before the validity
                // value.
                coreService.validityLabel.text = "$validityLabelText: $validityText"
                coreService.validityLabel.isSelected = true
            } else {
                // With no validity value the label is hidden, so the row shows neither a progress
                // bar nor validity text.
                coreService.validityLabel.visibility = View.GONE
            }
        }

        // These assignments run in both branches; the forward-number views are hidden because this
        // row type never uses them.
        coreService.offeringIdLabel.text = offeringID
        coreService.statusLabel.text = status
        coreService.coreServicePriceLabel.visibility = View.VISIBLE
        coreService.forwardNumberSwitch.visibility = View.GONE
        coreService.forwardToNumberLabel.visibility = View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return CoreServicesViewHolder(LayoutInflater.from(parent.context).inflate(
            R.layout.layout_core_services_adapter,
            parent,
            false))
    }

    /**
     * Assumes every holder is a CoreServicesViewHolder, which holds because onCreateViewHolder
     * creates only that type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val outerViewHolder: CoreServicesViewHolder = holder as CoreServicesViewHolder
        coreServices.let { coreServicesList ->

            //header
            coreServicesList[position].coreServiceCategory.run {
                if (this != null && this.isValid()) {
                    outerViewHolder.forwardNumberTitle.text = this
                    outerViewHolder.forwardNumberTitle.isSelected = true
                } else {
                    // The title is cleared explicitly so a recycled holder does not keep another
                    // group's category.
                    outerViewHolder.forwardNumberTitle.text = ""
                }

                // Both branches set the background so a holder recycled from position 0 does not
                // keep the first-row drawable at other positions.
                if (position == 0) {
                    outerViewHolder.forwardNumberHeader.background =
                        context.resources.getDrawable(R.drawable.subscriptions_header_bg)
                } else {
                    outerViewHolder.forwardNumberHeader.setBackgroundColor(context.resources.getColor(
                        R.color.colorSideMenuBottomLines))
                }
            }

            //populate core services
            outerViewHolder.contentLayout.removeAllViews()
            // Null or empty service lists skip population, leaving the content cleared above so
            // the group shows only its header.
            coreServicesList[position].coreServicesList.let { services ->
                services?.let { servicesList ->
                    if (servicesList.isNotEmpty()) {
                        populateCoreServices(servicesList, outerViewHolder, position)
                    }
                }
            }

        }

    }

    /**
     * One row per group; the number of services inside a group does not affect this count.
     */
    override fun getItemCount(): Int {
        return coreServices.size
    }
}
