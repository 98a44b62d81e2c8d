/*
 * Shows a list of core services grouped into sections, drawn first from a cached response and
 * refreshed from the view model. init sets up the header, LiveData observers and an update
 * callback in EventRegistry before it issues any request. With a usable cache it renders that
 * cache and starts a background refresh; otherwise it shows the empty view and requests the list.
 * Adapter callbacks lead to a confirmation popup or a subscription request, and the results come
 * back through the observers as dialogs and adapter refreshes. coreServicesResponse is edited in
 * place by onResume and the registered callback, and the AppSession fields successOfferingId and
 * callDivertNumber are read and cleared here.
 */
package com.talnotia.ui.activities.privedor

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.CoreServicesAdapter
import app.callback.SixFieldCallback
import app.callback.ThreeFieldCallback
import app.callback.TwoActionCallback
import app.common.ViewIds
import app.coreservices.CoreServicesProvider
import app.coreservices.CoreServicesViewModelFactory
import app.databinding.CoreServicesBindingBase
import app.dialog.PopupDialogs
import app.session.AppSession
import app.util.ActionCallback
import app.util.EventRegistry
import app.util.InternetConnectivityChecker
import app.util.Logger
import app.util.ScreenVisitTracker
import app.util.SubscriptionTextUtil
import app.util.TextStyles
import app.util.getCoreServices
import app.util.logout as handleErrorResponse
import app.util.saveCoreServices
import strings.StringUtils
import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.response.coreservices.CoreServicesResponse
import com.talnotia.bases.BaseActivity
import com.nar.ecare.R

/**
 * Implements ThreeFieldCallback through onCompleted and SixFieldCallback through onDataSaved, and
 * passes itself to CoreServicesAdapter so the rows can call back into these methods.
 */
class CoreServicesActivity : BaseActivity<CoreServicesBindingBase, CoreServicesViewModelFactory, CoreServicesViewModel>(),
    ThreeFieldCallback, SixFieldCallback {

    // Data
    private var coreServicesResponse: CoreServicesResponse? = null
    /**
     * Passed both to Logger and to the logout function imported under the alias
     * handleErrorResponse, as the caller's tag.
     */
    private val logTag = "CoreServicesActivity"
    /**
     * Null until populateAdapter finds a non-empty list, and replaced by a new instance on each
     * later populate; every notifyDataSetChanged call goes through ?. or a null check, so these
     * calls do nothing before a list exists.
     */
    private var adapter: CoreServicesAdapter? = null

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the screen start from a context that is not an Activity, such as
     * the application context.
     */
    companion object Launcher {
        fun launch(context: Context) {
            val intent = Intent(context, CoreServicesActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    // Header setup
    private fun setupHeader() {
        // Sets up the header for this screen: the back button and title are shown, and the left,
        // right and header icons are hidden.
        findViewById<ImageView>(ViewIds.HEADER_BACKGROUND).setImageDrawable(resources.getDrawable(R.drawable.bubblestripcut))
        findViewById<ImageView>(ViewIds.HEADER_LEFT_ICON).visibility = View.GONE
        findViewById<ImageView>(ViewIds.HEADER_RIGHT_ICON).visibility = View.GONE
        findViewById<ImageView>(ViewIds.BACK_BUTTON).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.TITLE_TEXT).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.TITLE_TEXT).text =
            resources.getString(R.string.core_services_title_screen)
        findViewById<ImageView>(ViewIds.HEADER_ICON).visibility = View.GONE
    }

    // UI helpers
    private fun showList() {
        // showList and showEmptyView always set the recycler and the empty view to opposite
        // visibilities, so only one of them is visible at a time.
        findViewById<RecyclerView>(ViewIds.RECYCLER_VIEW).visibility = View.VISIBLE
        findViewById<View>(ViewIds.EMPTY_VIEW).visibility = View.GONE
    }

    /**
     * The layout is inflated with a null parent because the dialog supplies its own container, and
     * that is the pattern this lint check reports.
     */
    @SuppressLint("InflateParams")
    private fun showConfirmationPopup(
        popupTitle: String, actionType: String, offeringId: String, msisdnToForwardNumber: String, groupType: String, accountType: String,
    ) {
        // Showing a dialog while the activity is finishing would attach it to a window that is
        // going away, so the popup is skipped.
        if (isFinishing) return
        val confirmationPopup = AlertDialog.Builder(this)
        val inflater = this.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val confirmationView = inflater.inflate(R.layout.azer_vas_services_confirmation_popup, null)
        confirmationPopup.setView(confirmationView)
        val alert = confirmationPopup.create()
        // The transparent window background leaves only the inflated layout's own drawing visible
        // around the content.
        alert.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alert.show()

        val confirmationTextView = confirmationView.findViewById<TextView>(R.id.popupTitle)
        confirmationTextView.typeface = TextStyles.getNormalTypeface()
        confirmationTextView.text = popupTitle
        val yesButton = confirmationView.findViewById<Button>(R.id.yesButton)
        yesButton.typeface = TextStyles.getSelectedTypeface()
        val noButton = confirmationView.findViewById<Button>(R.id.noButton)
        noButton.typeface = TextStyles.getSelectedTypeface()

        // Only the language codes en, az and ru set the button labels; any other code keeps the
        // texts from the layout file.
        if (ProjectApplication.localeManager.getLanguage() == "en") {
            yesButton.text = getString(R.string.popup_text_update_ok)
            noButton.text = "No"
        }
        if (ProjectApplication.localeManager.getLanguage() == "az") {
            yesButton.text = getString(R.string.popup_text_update_ok)
            noButton.text = "Xeyr"
        }
        if (ProjectApplication.localeManager.getLanguage() == "ru") {
            yesButton.text = getString(R.string.popup_text_update_ok)
            noButton.text = "Нет"
        }

        // The popup arguments are passed in a different order: the view model receives groupType
        // before msisdnToForwardNumber, so keep that order when changing either signature.
        yesButton.setOnClickListener {
            viewModel.requestProcessCoreService(actionType, offeringId, groupType, msisdnToForwardNumber, accountType)
            alert.dismiss()
        }

        // Declining changes no data; it only rebinds every row from the model, whose status this
        // popup left untouched.
        noButton.setOnClickListener {
            adapter?.apply { notifyDataSetChanged() }
            alert.dismiss()
        }
    }

    private fun observeViewModel() {
        // The background refresh replaces the field and the cache, and the adapter is rebuilt
        // from the new list.
        viewModel.backgroundCoreServices.observe(this, Observer {
            coreServicesResponse = it
            saveCoreServices(coreServicesResponse!!)
            // The list is rebuilt only when an adapter already exists. Example: if the cached
            // response had an empty service list, adapter stays null, so the refreshed data is
            // stored in the field and the cache while the empty view stays on screen.
            if (adapter != null && coreServicesResponse!!.data != null) {
                populateAdapter(coreServicesResponse!!)
               Logger.logError("adapterXVAS","notified","CoreServicesActivity","coreServicesBackgroundResponseLiveData")
            }

        })

        // A message dialog with an empty title appears only when data is present, its toString is
        // non-empty and its message is non-null and non-empty; any other emission is ignored.
        viewModel.subscribeData.observe(this, Observer {
            if (it != null && it.data != null && StringUtils.isNotEmpty(
                    it.data.toString()
                ) && it.data!!.message != null && StringUtils.isNotEmpty(it.data!!.message)
            ) {
                PopupDialogs.showSimpleMessageDialog(
                    applicationContext, this, "", it.data!!.message
                )
            }
        })

        // The rows are rebound first, before the finishing check, so they show the model state
        // again even when no dialog can be shown.
        viewModel.subscribeError.observe(this, Observer {
            if (adapter != null) {
                adapter?.apply { notifyDataSetChanged() }
            }
            if (!isFinishing) {
                if (!InternetConnectivityChecker.isNetworkAvailable(this)) {
                    val title = resources.getString(R.string.popup_note_title)
                    val message = resources.getString(R.string.message_no_internet)
                    PopupDialogs.showSimpleMessageDialog(applicationContext, this, title, message)
                } else {
                    // The same dispatch is repeated in the coreServicesError and
                    // processOfferingError observers. Without a network the no-internet note is
                    // shown; otherwise code 789 shows the server's errorDetail text, 777 calls
                    // handleErrorResponse, and any other code shows the generic retry message. A
                    // change here must be made in all three places.
                    if (it.errorCode == 789) {
                        val title = resources.getString(R.string.popup_error_title)
                        val message = "${it.errorDetail}"
                        PopupDialogs.showSimpleMessageDialog(applicationContext, this, title, message)
                    } else if (it.errorCode == 777) {
                        handleErrorResponse(applicationContext, this, false, logTag,
                            "specialOffersErrorResponseData2321sf")
                    } else {
                        val title = resources.getString(R.string.popup_error_title)
                        val message = resources.getString(R.string.server_stopped_responding_please_try_again)
                        PopupDialogs.showSimpleMessageDialog(applicationContext, this, title, message)
                    }
                }
            }
        })

        // Body data
        viewModel.coreServices.observe(this, Observer {
            // A null response, or one without data, leads to the empty view; with data, the list
            // is rendered before the response is written to the cache. populateAdapter can still
            // show the empty view when the service list inside is empty.
            if (it != null) {
                if (it.data != null) {
                    Logger.logError("coreServices", "response:::${it}", logTag, "subscribe")
                    coreServicesResponse = it
                    populateAdapter(coreServicesResponse!!)
                    saveCoreServices(coreServicesResponse!!)
                } else {
                    showEmptyView()
                }
            } else {
                showEmptyView()
            }
        })

        // The empty view is shown before the error is dispatched, whatever the cause, so a failed
        // load never leaves an old list visible.
        viewModel.coreServicesError.observe(this, Observer {
            if (!isFinishing) {
                showEmptyView()
                if (!InternetConnectivityChecker.isNetworkAvailable(this)) {
                    val title = resources.getString(R.string.popup_note_title)
                    val message = resources.getString(R.string.message_no_internet)
                    PopupDialogs.showSimpleMessageDialog(applicationContext, this, title, message)
                } else {
                    if (it.errorCode == 789) {
                        val title = resources.getString(R.string.popup_error_title)
                        val message = "${it.errorDetail}"
                        PopupDialogs.showSimpleMessageDialog(applicationContext, this, title, message)
                    } else if (it.errorCode == 777) {
                        handleErrorResponse(applicationContext, this, false, logTag,
                            "specialOffersErrorResponseData2321sf")
                    } else {
                        val title = resources.getString(R.string.popup_error_title)
                        val message = resources.getString(R.string.server_stopped_responding_please_try_again)
                        PopupDialogs.showSimpleMessageDialog(applicationContext, this, title, message)
                    }
                }
            }
        })


        // Unlike the subscribeError observer, this one rebinds the rows only while the activity is
        // not finishing.
        viewModel.processOfferingError.observe(this, Observer {
            if (!isFinishing) {
                if (adapter != null) {
                    adapter?.apply { notifyDataSetChanged() }
                }
                if (!InternetConnectivityChecker.isNetworkAvailable(this)) {
                    val title = resources.getString(R.string.popup_note_title)
                    val message = resources.getString(R.string.message_no_internet)
                    PopupDialogs.showSimpleMessageDialog(applicationContext, this, title, message)
                } else {
                    if (it.errorCode == 789) {
                        val title = resources.getString(R.string.popup_error_title)
                        val message = "${it.errorDetail}"
                        PopupDialogs.showSimpleMessageDialog(applicationContext, this, title, message)
                    } else if (it.errorCode == 777) {
                        handleErrorResponse(applicationContext, this, false, logTag,
                            "specialOffersErrorResponseData2321sf")
                    } else {
                        val title = resources.getString(R.string.popup_error_title)
                        val message = resources.getString(R.string.server_stopped_responding_please_try_again)
                        PopupDialogs.showSimpleMessageDialog(applicationContext, this, title, message)
                    }
                }
            }
        })
        // A non-null result shows resultDesc when it is present, then sends
        // AppSession.successOfferingId to the onFailure of the callback registered in
        // registerServiceListener, which switches the matching item's status. Example: id "X" with
        // status "Active" becomes "Inactive". An empty id matches no item and only rebinds the
        // rows.
        viewModel.processOfferingData.observe(this, Observer {
            if (it != null) {
                if (it.resultDesc != null && StringUtils.isNotEmpty(it.resultDesc)) {
                    val title = resources.getString(R.string.popup_note_title)
                    PopupDialogs.showSimpleMessageDialog(applicationContext, this, title, it.resultDesc)
                }
                EventRegistry.getCoreServiceAdapterUpdaterEvents()
                    .onFailure(AppSession.successOfferingId)
                // Clearing the id keeps a later emission from switching the same item again.
                AppSession.successOfferingId = ""
            } else {
                val title = resources.getString(R.string.popup_error_title)
                val message = resources.getString(R.string.server_stopped_responding_please_try_again)
                PopupDialogs.showSimpleMessageDialog(applicationContext, this, title, message)
            }
        })
    }

    private fun showEmptyView() {
        findViewById<RecyclerView>(ViewIds.RECYCLER_VIEW).visibility = View.GONE
        findViewById<View>(ViewIds.EMPTY_VIEW).visibility = View.VISIBLE
    }

    /**
     * Requires it.data to be non-null, which each caller in this file checks first. A non-empty
     * list gets a new adapter and a vertical LinearLayoutManager, and the recycler is then shown;
     * a null or empty list shows the empty view and leaves any previous adapter in the field.
     */
    private fun populateAdapter(it: CoreServicesResponse) {
        if (it.data!!.coreServices != null && it.data!!.coreServices!!.isNotEmpty()) {
            adapter = CoreServicesAdapter(
                this, this, it.data!!.coreServices!!, false, this, this
            )
            val layoutManager = LinearLayoutManager(
                this.applicationContext, LinearLayoutManager.VERTICAL, false
            )
            findViewById<RecyclerView>(ViewIds.RECYCLER_VIEW).layoutManager = layoutManager
            findViewById<RecyclerView>(ViewIds.RECYCLER_VIEW).adapter = adapter
            showList()
        } else {
            showEmptyView()
        }
    }

    /**
     * The observers and the EventRegistry callback are set up before any request is made or cached
     * data is rendered. A cache counts as usable when its data is non-null and the data's toString
     * is non-empty.
     */
    override fun init() {
        ScreenVisitTracker.trackScreenVisit("services_valueaddedservices")
        setupHeader()
        observeViewModel()
        registerServiceListener()
        setupExtras()
        setupClickListeners()
        val coreServicesResponseSaved = getCoreServices()
        if (coreServicesResponseSaved.data != null && StringUtils.isNotEmpty(coreServicesResponseSaved.data.toString())
        ) {
            coreServicesResponse = coreServicesResponseSaved
            populateAdapter(coreServicesResponse!!)
            saveCoreServices(coreServicesResponse!!)
            // The cached path renders at once and then calls loadMySubscriptions, whose result
            // arrives in the backgroundCoreServices observer.
            showList()
            loadMySubscriptions()
        } else {
            // Without a usable cache the empty view stays until the coreServices observer receives
            // a response; when offline the user only sees the no-internet message and no request
            // is sent.
            showEmptyView()
            if (InternetConnectivityChecker.isNetworkAvailable(applicationContext)) {
                loadCoreServices()
            } else {
                val message = resources.getString(R.string.message_no_internet)
                PopupDialogs.showSimpleMessageDialog(applicationContext, this, "", message)
            }
        }
    }

    /**
     * customerStatus is compared with "active" ignoring case. A null customerData gives a null
     * receiver, which is not equal to "active", so the inactive branch runs. Active customers get
     * the confirmation popup with an empty number, group type and account type.
     */
    override fun onCompleted(messageTitle: String, actionType: String, offeringId: String) {
        val customerData = AppSession.customerData
        if (customerData?.customerStatus.equals("active", true)) {
            showConfirmationPopup(messageTitle, actionType, offeringId, "", "", "")
        } else {
            val title = resources.getString(R.string.popup_error_title)
            val message = getString(R.string.userIsInactive)

            // The dialog's action only rebinds the rows, because nothing was requested for an
            // inactive customer.
            PopupDialogs.showMessageDialogWithAction(this, this, title, message,object : ActionCallback{
                override fun onAction() {
                    adapter?.apply { notifyDataSetChanged() }
                }      })
        }
    }

    override fun onResume() {
        super.onResume()
        // successOfferingId is cleared on every resume, so an id left from an earlier flow is not
        // applied by the processOfferingData observer.
        AppSession.successOfferingId = ""
        // A non-empty AppSession.callDivertNumber marks the first item with offering id 519637024
        // in each section as active with that number. The break ends the scan of the current
        // section only, so later sections are still searched.
        if (StringUtils.isNotEmpty(AppSession.callDivertNumber)) {
            if (coreServicesResponse != null) {
                if (coreServicesResponse!!.data != null) {
                    if (coreServicesResponse!!.data!!.coreServices != null && coreServicesResponse!!.data!!.coreServices!!.isNotEmpty()
                    ) {
                        coreServicesResponse!!.data!!.coreServices!!.iterator().forEach { coreService ->
                            if (coreService.coreServicesList != null && coreService.coreServicesList!!.isNotEmpty()) {
                                for (index in coreService.coreServicesList!!.indices) {
                                    if (coreService.coreServicesList!![index].offeringId != null) {
                                        if (StringUtils.isNotEmpty(coreService.coreServicesList!![index].offeringId)) {
                                            // Offering that forwards calls to another number
                                            if (coreService.coreServicesList!![index].offeringId == "519637024") {
                                                // Spaces are removed first and trim then drops other
                                                // leading or trailing whitespace. Example: " 050 123
                                                // 45 67\t" becomes "0501234567".
                                                coreService.coreServicesList!![index].forwardNumber = AppSession.callDivertNumber.replace(" ","").trim().toString()
                                                coreService.coreServicesList!![index].status = "Active"
                                                break
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
        // Rows are rebound on every resume whether or not an item changed, and the divert number
        // is then cleared so it is applied once.
        adapter?.apply { notifyDataSetChanged() }
        AppSession.callDivertNumber = ""
    }

    // API helpers
    private fun loadCoreServices() {
        // The result arrives in the coreServices or coreServicesError observer; the background
        // variant below sends its result to the backgroundCoreServices observer instead.
        viewModel.requestCoreServices("", "", "", "")
    }

    private fun loadMySubscriptions() {
        viewModel.requestCoreServicesBackground("", "", "", "")
    }

    /**
     * Both callbacks edit items inside coreServicesResponse in place and then rebind the rows. The
     * adapter holds the same list object, so no new adapter is needed. An empty offeringId or a
     * missing response changes nothing apart from the rebind.
     */
    private fun registerServiceListener() {
        EventRegistry.setCoreServiceAdapterUpdaterEvents(object : TwoActionCallback {
            override fun onSuccess(offeringId: String) {
                if (StringUtils.isNotEmpty(offeringId) && coreServicesResponse != null) {
                    if (coreServicesResponse!!.data != null) {
                        if (coreServicesResponse!!.data!!.coreServices != null) {
                            if (coreServicesResponse!!.data!!.coreServices!!.isNotEmpty()) {
                                coreServicesResponse!!.data!!.coreServices!!.iterator().forEach { coreService ->
                                    if (coreService.coreServicesList != null) {
                                        if (coreService.coreServicesList!!.isNotEmpty()) {
                                            coreService.coreServicesList!!.iterator().forEach { item ->
                                                val itemOfferingId = if (item.offeringId != null) {
                                                    if (StringUtils.isNotEmpty(item.offeringId)) {
                                                        item.offeringId!!
                                                    } else {
                                                        ""
                                                    }
                                                } else {
                                                    ""
                                                }
                                                // onSuccess acts only on the offering 519637024: its
                                                // number is reset to SubscriptionTextUtil.notSetText
                                                // and it is marked "Inactive". Any other id leaves
                                                // the data unchanged.
                                                if (itemOfferingId == "519637024") {
                                                    if (offeringId == itemOfferingId) {
                                                        item.forwardNumber = SubscriptionTextUtil.notSetText
                                                        item.status = "Inactive"
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                adapter?.apply { notifyDataSetChanged() }
            }

            override fun onFailure(offeringId: String) {
                if (StringUtils.isNotEmpty(offeringId) && coreServicesResponse != null) {
                    if (coreServicesResponse!!.data != null) {
                        if (coreServicesResponse!!.data!!.coreServices != null) {
                            if (coreServicesResponse!!.data!!.coreServices!!.isNotEmpty()) {
                                coreServicesResponse!!.data!!.coreServices!!.iterator().forEach { coreService ->
                                    if (coreService.coreServicesList != null) {
                                        if (coreService.coreServicesList!!.isNotEmpty()) {
                                            coreService.coreServicesList!!.iterator().forEach { item ->
                                                val itemOfferingId = if (item.offeringId != null) {
                                                    if (StringUtils.isNotEmpty(item.offeringId)) {
                                                        item.offeringId!!
                                                    } else {
                                                        ""
                                                    }
                                                } else {
                                                    ""
                                                }
                                                // onFailure switches every item whose id matches. A
                                                // status equal to "active" in any letter case
                                                // becomes "Inactive"; any other value, including
                                                // null, becomes "Active".
                                                if (offeringId == itemOfferingId) {
                                                    if (item.status.equals("Active", true)) {
                                                        item.status = "Inactive"
                                                    } else {
                                                        item.status = "Active"
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                adapter?.apply { notifyDataSetChanged() }
            }
        })
    }

    private fun setupExtras() {
    }

    private fun setupClickListeners() {
        // The back icon in the header takes the same path as the system back action.
        findViewById<ImageView>(ViewIds.BACK_BUTTON).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * The base activity uses this layout together with the view model class and factory returned
     * below.
     */
    override fun getLayoutId(): Int {
        return R.layout.layout_core_services_activity
    }

    override fun getViewModelClass(): Class<CoreServicesViewModel> {
        return CoreServicesViewModel::class.java
    }

    override fun onDataSaved(
        offeringId: String,
        offeringName: String,
        actionType: String,
        loyaltyPoints: String,
        loyaltyBonusOnPurchase: String,
        isBonusPurchase: String
    ) {
        // offeringName is passed before offeringId, the reverse of the callback's parameter order.
        // The result arrives in the subscribeData or subscribeError observer.
        viewModel.subscribeOffer(offeringName,offeringId,actionType,loyaltyPoints,loyaltyBonusOnPurchase,isBonusPurchase)

    }

    /**
     * Returns the factory that the base activity uses to build CoreServicesViewModel.
     */
    override fun getViewModelFactory(): CoreServicesViewModelFactory {
        return CoreServicesProvider.createFactory()
    }


}
