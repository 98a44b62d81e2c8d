/*
 * Shows one core service as a row inflated from a layout and turns taps on it into navigation,
 * callbacks or an error popup. The constructor finds the child views, exposes most of them as
 * public vals so the owner can fill in the name, status, offering id and switch states, and then
 * wires the listeners. Each click handler reads the offering id and status back from those labels
 * and checks the session customer status. Only an active customer reaches the number-forward
 * screen or the two callbacks, and the popups require the context to be a CoreServicesActivity.
 */
package app.privedor

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.callback.SixFieldCallback
import app.callback.ThreeFieldCallback
import app.dialog.PopupDialogs
import app.session.AppSession
import strings.StringUtils
import app.util.SubscriptionTextUtil
import app.util.TextStyles
import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.response.customerdata.CustomerData
import com.talnotia.api.pojo.response.predefinedata.GoldenPayMessages
import com.talnotia.api.pojo.response.predefinedata.PredefinedData
import com.talnotia.ui.activities.privedor.CoreServicesActivity
import com.talnotia.ui.activities.privedor.CoreServicesNumberForwardActivity
import com.nar.ecare.R

/**
 * A Frame Layout that display the status of core services, holds a button(toggle switch) to execute the service
 * and a text describing what happens when the user turns off the switch(under certain conditions).
 */
class CoreServiceViewItem @SuppressLint("InflateParams")
constructor(
    context: Context,
    coreServiceProcessEvents: ThreeFieldCallback,
    coreServicesCallDivertDisableEvents: SixFieldCallback
) : FrameLayout(context) {
    private val TAG = "CoreServicesViewItem"
    private val context: Context
    /**
     * Receives the description switch's outcome as a message, a code string and the offering id.
     */
    private val processEvents: ThreeFieldCallback
    /**
     * Called only when an active customer turns the forward switch off, with the offering id, code
     * "3" and empty strings.
     */
    private val divertDisableEvents: SixFieldCallback
    private val rootView: LinearLayout
    val emptySpaceBelowDescriptionRow: View
    val statusLabel: TextView
    val validityLabel: TextView
    val offeringIdLabel: TextView
    val coreServiceNameLabel: TextView
    val forwardToNumberLabel: TextView
    val coreServicePriceLabel: TextView
    val forwardNumberSwitch: SwitchCompat
    val coreServiceDescriptionLabel: TextView
    val coreServiceDescriptionSwitch: SwitchCompat
    val coreServiceDescriptionLabelColumn: LinearLayout
    val titleLeftAboveProgress: TextView
    val titleRightAboveProgress: TextView
    val titleRightBelowProgress: TextView
    val viewBelowContent: View
    val coreServiceProgressRow: LinearLayout
    val coreServiceProgressBar: ProgressBar
    val coreServiceTitleRow: LinearLayout
    
    val coreServiceViewItemLayout: LinearLayout

    init {
        // Inflated with a null parent, so the layout params of the XML root are dropped; addView
        // below gives it default FrameLayout params instead.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_core_service_view_item, null) as LinearLayout
        this.context = context
        processEvents = coreServiceProcessEvents
        divertDisableEvents = coreServicesCallDivertDisableEvents
        emptySpaceBelowDescriptionRow =
            rootView.findViewById(R.id.emptySpaceBelowDescriptionRow)
        statusLabel = rootView.findViewById(R.id.statusLabel)
        validityLabel = rootView.findViewById(R.id.validityLabel)
        // The name, forward number, price and left title get the selected typeface; the validity,
        // description and right titles get the normal one.
        validityLabel.typeface = TextStyles.getNormalTypeface()
        offeringIdLabel = rootView.findViewById(R.id.offeringIdLabel)
        coreServiceNameLabel = rootView.findViewById(R.id.coreServiceNameLabel)
        coreServiceNameLabel.typeface = TextStyles.getSelectedTypeface()
        forwardToNumberLabel = rootView.findViewById(R.id.forwardToNumberLabel)
        forwardToNumberLabel.typeface = TextStyles.getSelectedTypeface()
        coreServicePriceLabel = rootView.findViewById(R.id.coreServicePriceLabel)
        coreServicePriceLabel.typeface = TextStyles.getSelectedTypeface()
        forwardNumberSwitch = rootView.findViewById(R.id.forwardNumberSwitch)
        coreServiceDescriptionLabel = rootView.findViewById(R.id.coreServiceDescriptionLabel)
        coreServiceDescriptionLabel.typeface = TextStyles.getNormalTypeface()
        coreServiceDescriptionSwitch = rootView.findViewById(R.id.coreServiceDescriptionSwitch)
        coreServiceDescriptionLabelColumn = rootView.findViewById(R.id.coreServiceDescriptionLabelColumn)
        titleLeftAboveProgress = rootView.findViewById(R.id.titleLeftAboveProgress)
        titleLeftAboveProgress.typeface = TextStyles.getSelectedTypeface()
        titleRightAboveProgress = rootView.findViewById(R.id.titleRightAboveProgress)
        titleRightAboveProgress.typeface = TextStyles.getNormalTypeface()
        titleRightBelowProgress = rootView.findViewById(R.id.titleRightBelowProgress)
        titleRightBelowProgress.typeface = TextStyles.getNormalTypeface()
        viewBelowContent = rootView.findViewById(R.id.viewBelowContent)
        coreServiceProgressRow = rootView.findViewById(R.id.coreServiceProgressRow)
        coreServiceProgressBar = rootView.findViewById(R.id.coreServiceProgressBar)
        coreServiceTitleRow = rootView.findViewById(R.id.coreServiceTitleRow)
        coreServiceViewItemLayout = rootView.findViewById(R.id.coreServiceViewItemLayout)
        addView(rootView)
        // Must run after every view above is assigned, because it registers listeners on those
        // vals and would hit unassigned fields if called earlier.
        setupListeners()
    }

    
    private fun setupListeners() {
       
        // Taps anywhere on the row go to onViewItemClick; the two switches have their own
        // listeners.
        coreServiceViewItemLayout.setOnClickListener {
 
            onViewItemClick(this, it)
 
        }
        // Each touch listener swallows drag moves, and each click listener gets the toggled state.
        forwardNumberSwitch.setOnTouchListener { v: View?, event: MotionEvent -> onForwardSwitchTouch(v, event) }
        forwardNumberSwitch.setOnClickListener { v: View -> onForwardSwitchClick(this, v) }
        coreServiceDescriptionSwitch.setOnTouchListener { v: View?, event: MotionEvent ->
            onDescriptionSwitchTouch(
                v,
                event
            )
        }
        coreServiceDescriptionSwitch.setOnClickListener { v: View -> onDescriptionSwitchClick(this, v) }
    }

    /**
     * Opens the number-forward screen only for an active customer whose row has the hard-coded
     * offering id and a status label of "Inactive", ignoring case, and passes the id as an extra.
     * An active customer on any other row gets no reaction.
     */
    private fun onViewItemClick(viewItem: CoreServiceViewItem, v: View) {
        val customerData: CustomerData? = AppSession.getCustomerData()
        // A null customer or status compares as not equal here, so it takes the inactive branch.
        if (customerData?.customerStatus.equals("active", ignoreCase = true)) {
            var offerId = ""
            if (StringUtils.isNotEmpty(viewItem.offeringIdLabel.text.toString())) {
                offerId = viewItem.offeringIdLabel.text.toString()
            }
            if (offerId == "519637024") {
                var status = viewItem.statusLabel.text.toString()
                if (StringUtils.isNotEmpty(viewItem.statusLabel.text.toString())) {
                    status = viewItem.statusLabel.text.toString()
                }
                if (status.equals("Inactive", ignoreCase = true)) {
                    val i = Intent(viewItem.context, CoreServicesNumberForwardActivity::class.java)
                    // This flag keeps startActivity from failing when the context is not an
                    // Activity.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    i.putExtra("key.number.forward.data", offerId)
                    viewItem.context.startActivity(i)
                }
            }
        } else {
            // Flips the forward switch if it is enabled, then shows the inactive message; the cast
            // below throws unless the context is a CoreServicesActivity.
            val s = viewItem.forwardNumberSwitch
            if (s.isEnabled) {
                s.isChecked = !s.isChecked
            }
            PopupDialogs.showSimpleMessageDialog(
                viewItem.context,
                viewItem.context as CoreServicesActivity,
                viewItem.context.getString(R.string.popup_error_title),
                errorMessage
            )
        }
    }
    /**
     * Recomputed on every read. "en" and "az" use their own predefined message and any other
     * language uses the ru one. Each falls back to R.string.userIsInactive when the predefined
     * data, its goldenPayMessages or that field is null.
     */
    private val errorMessage: String
        get() {
            val errorMessage: String
            errorMessage = if (ProjectApplication.localeManager.language == "en") {
                val predefinedData: PredefinedData? = AppSession.getPredefinedData()
                val moreInfoMessages: GoldenPayMessages? = predefinedData?.goldenPayMessages
                moreInfoMessages?.Core_Service_Inactive_user_en
                    ?: context.getString(R.string.userIsInactive)
            } else if (ProjectApplication.localeManager.language == "az") {
                val predefinedData: PredefinedData? = AppSession.getPredefinedData()
                val moreInfoMessages: GoldenPayMessages? = predefinedData?.goldenPayMessages
                moreInfoMessages?.Core_Service_Inactive_user_az
                    ?: context.getString(R.string.userIsInactive)
            } else {
                val predefinedData: PredefinedData? = AppSession.getPredefinedData()
                val serviceInactive =
                    predefinedData?.goldenPayMessages
                serviceInactive?.Core_Service_Inactive_user_ru
                    ?: context.getString(R.string.userIsInactive)
            }
            return errorMessage
        }

    /**
     * The click arrives after the switch has toggled, so isChecked is already the new state. An
     * inactive or unknown customer gets no action and no popup here, and the switch keeps its new
     * state.
     */
    private fun onForwardSwitchClick(viewItem: CoreServiceViewItem, v: View) {
        val customerData: CustomerData? = AppSession.getCustomerData()
        if (customerData?.customerStatus.equals("active", ignoreCase = true)) {
            var serviceId = ""
            val s = viewItem.forwardNumberSwitch
            if (StringUtils.isNotEmpty(viewItem.offeringIdLabel.text.toString())) {
                serviceId = viewItem.offeringIdLabel.text.toString()
            }
            // Turning the switch on navigates only for the hard-coded offering id and does nothing
            // for other ids. Turning it off reports the id, which is empty when the label is
            // blank, to divertDisableEvents with code "3".
            if (s.isChecked) {
                if (serviceId == "519637024") {
                    val i = Intent(viewItem.context, CoreServicesNumberForwardActivity::class.java)
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    i.putExtra("key.number.forward.data", serviceId)
                    viewItem.context.startActivity(i)
                }
            } else {
                viewItem.divertDisableEvents.onDataSaved(serviceId, "", "3", "", "", "")
            }
        }
    }

    /**
     * Reads the offering id before checking the customer, giving an empty id when the label is
     * blank. For an active customer, a checked switch sends the confirm message with "1" and an
     * unchecked one sends the confirm prompt with "3" to processEvents.
     */
    private fun onDescriptionSwitchClick(viewItem: CoreServiceViewItem, v: View) {
        var serviceId = ""
        if (StringUtils.isNotEmpty(viewItem.offeringIdLabel.text.toString())) {
            serviceId = viewItem.offeringIdLabel.text.toString()
        }
        val customerData: CustomerData? = AppSession.getCustomerData()
        if (customerData?.customerStatus.equals("active", ignoreCase = true)) {
            val s = viewItem.coreServiceDescriptionSwitch
            if (s.isChecked) {
                viewItem.processEvents.onCompleted(SubscriptionTextUtil.getConfirmMessage(), "1", serviceId)
            } else {
                viewItem.processEvents.onCompleted(SubscriptionTextUtil.getConfirmPrompt(), "3", serviceId)
            }
        } else {
            // Flipping the enabled switch undoes the toggle the tap just made, so an inactive
            // customer's switch ends where it started, and the popup shows the inactive message.
            val s = viewItem.coreServiceDescriptionSwitch
            if (s.isEnabled) {
                s.isChecked = !s.isChecked
            }
            PopupDialogs.showSimpleMessageDialog(
                viewItem.context,
                viewItem.context as CoreServicesActivity,
                viewItem.context.getString(R.string.popup_error_title),
                errorMessage
            )
        }
    }

    /**
     * Consumes only ACTION_MOVE, so drags never reach the switch and its thumb cannot be slid.
     * Down and up still pass through, so a tap toggles the switch and fires its click listener.
     */
    private fun onForwardSwitchTouch(v: View?, event: MotionEvent): Boolean {
        return event.actionMasked == MotionEvent.ACTION_MOVE
    }

    /**
     * Applies the same rule as onForwardSwitchTouch to the description switch.
     */
    private fun onDescriptionSwitchTouch(v: View?, event: MotionEvent): Boolean {
        return event.actionMasked == MotionEvent.ACTION_MOVE
    }
}
