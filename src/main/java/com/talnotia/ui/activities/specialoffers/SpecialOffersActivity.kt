/*
 * Shows the signed-in customer's special offers in a horizontal card carousel, lets the user
 * filter the cards from the toolbar, and subscribes to an offer once the user confirms in a
 * dialog. On init the activity sets up the toolbar, reads any offering id passed in the launch
 * intent, registers its LiveData observers and a card callback, and then posts a short-delayed
 * request built from the customer data in AppSession. The offers observer merges the tm and
 * special lists into one adapter and scrolls to the pending offering. A card action opens either a
 * bonus-choice dialog or a yes/no dialog, and both call subscribeSupplementaryOffer. A successful
 * subscription is merged into the cached subscriptions in AppSession, notifies the CTA listener
 * and may show a survey, while error observers map error codes to dialogs or logout.
 */
package com.talnotia.ui.activities.specialoffers

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.adapters2.SupplementaryOffersCardAdapter as SupplementaryOffersCardAdapter2
import app.callback.AddressCallback
import app.callback.SurveyCompletionCallback
import app.callback.SurveyUploadCallback
import app.callback.VisibilityCallback
import app.common.ViewIds
import app.data.SecurePreferences
import app.databinding.CarouselBinding
import app.dialog.PopupDialogs
import repository.RepositoryProvider
import app.repository.SpecialOffersRepository
import app.session.AppSession
import app.survey.SurveyDialog
import strings.StringUtils
import com.yarolegovich.discretescrollview.transform.ScaleTransformer as ItemTransformers
import app.util.EventRegistry
import app.util.InternetConnectivityChecker
import app.util.Logger
import app.util.ScreenVisitTracker
import app.util.TextStyles
import app.util.logout as logoutUser
import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.helperpojo.AzerAPIErrorHelperResponse
import com.talnotia.api.pojo.response.inappsurvey.UploadSurvey
import com.talnotia.api.pojo.response.supplementaryoffers.helper.SupplementaryOffer
import com.talnotia.api.pojo.response.supplementaryoffers.response.SupplementaryResponse
import com.talnotia.api.pojo.response.mysubscriptions.successresponse.MySubscriptionsSuccessAfterOfferSubscribeResponse
import com.talnotia.bases.BaseActivity
import com.nar.ecare.R
import com.yarolegovich.discretescrollview.DSVOrientation
import com.yarolegovich.discretescrollview.DiscreteScrollView
import java.util.Objects

/**
 * The activity passes itself to the card adapter as the VisibilityCallback, so filter results come
 * back through onVisibilityChanged and switch between the carousel and the no-results layout.
 */
class SpecialOffersActivity : BaseActivity<CarouselBinding, SpecialOffersRepository, SpecialOffersViewModel>(),
    VisibilityCallback {
    /**
     * Stays null until the first non-empty offers response builds it. Each later response replaces
     * it with a new instance, and the search watcher checks for null before filtering.
     */
    private var adapter: SupplementaryOffersCardAdapter2? = null
    /**
     * Holds the offering id taken from the launch intent, or stays empty. readNotificationOffer
     * fills it before the offers arrive, so showSupplementaryOffers can scroll to that card.
     */
    private var pendingOfferId = ""
    /**
     * Passed as the tag argument to Logger and to logoutUser throughout the activity.
     */
    private val tag8 = "SpecialOffersActivity"
    /**
     * Layout resource that BaseActivity inflates for this screen.
     */
    override fun getLayoutId(): Int
        = R.layout.layout_special_offers_activity
    /**
     * The class BaseActivity uses to create the viewModel that the observers and dialogs below
     * rely on.
     */
    override fun getViewModelClass(): Class<SpecialOffersViewModel>
        = SpecialOffersViewModel::class.java

    /**
     * Supplies the shared SpecialOffersRepository that BaseActivity uses when building the view
     * model.
     */
    override fun getViewModelFactory(): SpecialOffersRepository {
        return RepositoryProvider.specialOffersRepository
    }

    /**
     * The order matters here. readNotificationOffer must set pendingOfferId before any offers
     * response is handled, and the observers and card callback are registered before the offers
     * request is posted.
     */
    override fun init() {
        ScreenVisitTracker.trackScreenVisit("special_offers")
        setupToolbar()
        readNotificationOffer()
        observeOffers()
        observeSubscriptions()
        initSearchControls()
        registerOfferListener()
        // A Handler built with no arguments uses the calling thread's Looper. Posting with a 50 ms
        // delay runs loadCustomerOffers on a later pass of that loop instead of inside init.
        val handler = Handler()
        handler.postDelayed({ loadCustomerOffers() }, 50)
    }

    /**
     * Puts the toolbar into title mode: it sets the background image and title and shows only the
     * back and search buttons, hiding the remaining icons.
     */
    private fun setupToolbar() {
        findViewById<ImageView>(ViewIds.toolbarBackground).setImageDrawable(
            resources.getDrawable(R.drawable.bubblestripcut)
        )
        findViewById<View>(ViewIds.toolbarStartIcon).visibility = View.GONE
        findViewById<View>(ViewIds.toolbarEndIcon).visibility = View.GONE
        findViewById<View>(ViewIds.backButton).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.toolbarTitle).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.toolbarTitle).text = resources.getString(R.string.special_offers_screen_title)
        findViewById<View>(ViewIds.toolbarMenuIcon).visibility = View.GONE
        findViewById<View>(ViewIds.optionsButton).visibility = View.GONE
        findViewById<View>(ViewIds.extraActionButton).visibility = View.GONE
        findViewById<View>(ViewIds.searchButton).visibility = View.VISIBLE
    }

    /**
     * Wires the back button and toggles the toolbar between title mode and search mode. Typed text
     * is forwarded to the adapter's filter.
     */
    private fun initSearchControls() {
        findViewById<View>(ViewIds.backButton).setOnClickListener { onBackPressed() }
        // Entering search mode hides the title, the search button and the extra action and options
        // buttons, and shows the input field and its close button.
        findViewById<View>(ViewIds.searchButton)
            .setOnClickListener {
                findViewById<TextView>(ViewIds.toolbarTitle).visibility =
                    View.GONE
                findViewById<View>(ViewIds.closeSearchButton)
                    .visibility = View.VISIBLE
                findViewById<EditText>(ViewIds.searchInput).visibility =
                    View.VISIBLE
                findViewById<View>(ViewIds.searchButton)
                    .visibility = View.GONE
                findViewById<View>(ViewIds.extraActionButton)
                    .visibility = View.GONE
                findViewById<View>(ViewIds.optionsButton)
                    .visibility = View.GONE
            }
        // Leaving search mode reverses the visibility changes and restores the hint. Calling
        // setText("") fires onTextChanged, which passes an empty query to the adapter filter.
        findViewById<View>(ViewIds.closeSearchButton)
            .setOnClickListener {
                findViewById<View>(ViewIds.toolbarTitle)
                    .visibility = View.VISIBLE
                findViewById<View>(ViewIds.closeSearchButton)
                    .visibility = View.GONE
                findViewById<EditText>(ViewIds.searchInput).visibility =
                    View.GONE
                findViewById<EditText>(ViewIds.searchInput).setText("")
                findViewById<EditText>(ViewIds.searchInput).hint =
                    resources.getString(R.string.supplementary_offers_search_hint)
                findViewById<View>(ViewIds.searchButton).visibility =
                    View.VISIBLE
            }
        findViewById<EditText>(ViewIds.searchInput).addTextChangedListener(object :
            TextWatcher {
            // Filters on every change to the text. Before the first successful offers response the
            // adapter is null, so typing has no effect on the screen.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (adapter != null) {
                    adapter!!.filter.filter(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Accepts the intent extra only when its key is present and its string value is non-null and
     * non-empty. Otherwise pendingOfferId keeps its empty default.
     */
    private fun readNotificationOffer() {
        if (intent.extras != null) {
            val extras = intent.extras
            if (extras != null && extras.containsKey("notifi.red.special.irect.key") && extras.getString(
                    "notifi.red.special.irect.key"
                ) != null && StringUtils.isNotEmpty(extras.getString("notifi.red.special.irect.key"))
            ) {
                pendingOfferId = extras.getString("notifi.red.special.irect.key")!!
            }
        }
    }

    /**
     * Builds the request from AppSession.customerData. If customerData is null, no request is made
     * and nothing is observed. A missing offeringId becomes "", and a missing or empty id list
     * becomes an empty list.
     */
    private fun loadCustomerOffers() {
        val session = AppSession
        if (session.customerData != null) {
            var offeringId = ""
            var specialOffers: List<String> = emptyList()
            val customerData = session.customerData
            if (customerData!!.offeringId != null && StringUtils.isNotEmpty(customerData.offeringId)) {
                offeringId = customerData.offeringId!!
            }
            if (customerData.specialOffersTariffData != null) {
                if (customerData.specialOffersTariffData!!.offersSpecialIds != null && customerData.specialOffersTariffData!!.offersSpecialIds!!.size > 0) {
                    // filterNotNull drops null ids, so a list of "A", null, "B" is sent as "A",
                    // "B".
                    specialOffers = customerData.specialOffersTariffData!!.offersSpecialIds!!.filterNotNull()
                }
            }
            viewModel.requestSpecialOffers(offeringId, specialOffers)
        }
    }
    /**
     * Stores a callback in EventRegistry that receives an offer's title, ids, action type, bonus
     * flag and loyalty values. While the activity is not finishing, the callback opens one of the
     * two subscription dialogs.
     */
    private fun registerOfferListener() {
        EventRegistry
            .setSpecialOffersCardAdapterEvents(object : AddressCallback {
                override fun onAddressSaved(
                    titleMessage: String,
                    offeringId: String,
                    offeringName: String,
                    actionType: String,
                    isBonusEnable: String, loyaltyPoints: String, loyaltyBonusOnPurchase: String
                ) {
                    if (!isFinishing) {
                        Logger.logError(
                            "offerSubscribe", "offername:::" + offeringName + " actionType:::" + actionType + " offeringId:::" + offeringId,
                            tag8,
                            "initRoamingCardEvents"
                        )
                        // The bonus dialog opens only when both flags equal "1". Any null along
                        // AppSession.predefinedData?.bonus?.showBonus makes the comparison false.
                        // For example, isBonusEnable "1" with showBonus null opens the plain
                        // confirmation dialog.
                        if (isBonusEnable=="1" && AppSession.predefinedData?.bonus?.showBonus =="1") {
                            showBonusBalanceDialog(
                                titleMessage,
                                offeringName,
                                offeringId,
                                actionType,
                                loyaltyPoints,loyaltyBonusOnPurchase
                            )
                        } else {
                            showConfirmationDialog(
                                titleMessage,
                                offeringName,
                                offeringId,
                                actionType,
                                loyaltyPoints,loyaltyBonusOnPurchase
                            )
                        }
                    }
                }
            })
    }

    /**
     * Concatenates tm offers first and special offers second into one list. With 2 tm offers and 3
     * special offers, positions 0–1 are tm cards and 2–4 are special cards. An empty result shows
     * the no-data layout.
     */
    private fun showSupplementaryOffers(response: SupplementaryResponse?) {
        val supplementaryOffers = ArrayList<SupplementaryOffer?>()

        var mySubscriptionsTmOffers: List<SupplementaryOffer?>? = null
        var mySubscriptionsSpecialOffers: List<SupplementaryOffer?>? = null
        if (response!!.data.tm != null && response.data.tm!!.offers != null && response.data.tm!!.offers!!
                .isNotEmpty()
        ) {
            mySubscriptionsTmOffers = response.data.tm!!.offers

            if (mySubscriptionsTmOffers != null && mySubscriptionsTmOffers.isNotEmpty()) {
                supplementaryOffers.addAll(response.data.tm!!.offers!!)
            }
        }
        if (response.data.special != null && response.data.special!!.offers != null && response.data.special!!.offers!!
                .isNotEmpty()
        ) {
            mySubscriptionsSpecialOffers = response.data.special!!.offers

            if (mySubscriptionsSpecialOffers != null && mySubscriptionsSpecialOffers.isNotEmpty()) {
                supplementaryOffers.addAll(response.data.special!!.offers!!)
            }
        }

        if (supplementaryOffers.isNotEmpty()) {
            // A max of 0 recycled views for view type 0 keeps the pool from retaining cards of
            // that type, so new cards are created rather than reused from the pool.
            findViewById<DiscreteScrollView>(ViewIds.offersScrollView).recycledViewPool.setMaxRecycledViews(0, 0)
            findViewById<DiscreteScrollView>(ViewIds.offersScrollView)
                .setOrientation(DSVOrientation.HORIZONTAL)
            // Applies the library's ScaleTransformer with its builder defaults to the carousel
            // items.
            findViewById<DiscreteScrollView>(ViewIds.offersScrollView).setItemTransformer(
                ItemTransformers.Builder()
                    .build()
            )
            // Creates a new adapter for every non-empty response, so the search watcher filters
            // the latest list from then on.
            adapter = SupplementaryOffersCardAdapter2(
                this.applicationContext,
                supplementaryOffers as List<SupplementaryOffer>,
                false,
                "",
                "",
                true,
                this,
                "tmandspecials",
                viewModel
            )

            findViewById<DiscreteScrollView>(ViewIds.offersScrollView)
                .setAdapter(adapter)
            // Makes the carousel visible and hides the no-data layout before any scroll to the
            // pending offering.
            showOffersList()

            // Returns the index of the card whose header offeringId equals pendingOfferId, or -1
            // when it is absent or the id is empty.
            val defaultPosition =
                findOfferPosition(
                    pendingOfferId,
                    supplementaryOffers
                )
            // Scrolls only when a matching card was found. Otherwise the carousel stays at its
            // first card.
            if (defaultPosition != -1 && StringUtils.isNotEmpty(
                    pendingOfferId
                )
            ) {
                findViewById<DiscreteScrollView>(ViewIds.offersScrollView).scrollToPosition(
                    defaultPosition
                )
            }
        } else {
            showNoResults()
        }
    }

    /**
     * Linear scan that returns the first index whose header has a non-empty offeringId equal to
     * the given id. Null entries and null headers are skipped. If the id "X" sits at index 3, it
     * returns 3. An empty id, an empty list or a caught exception gives -1.
     */
    private fun findOfferPosition(offeringId: String?, offersList: ArrayList<SupplementaryOffer?>?): Int {
        try {
            if (StringUtils.isNotEmpty(offeringId) && offersList != null && offersList.isNotEmpty()) {
                for (i in offersList.indices) {
                    if (offersList[i] != null && offersList[i]?.header != null && StringUtils.isNotEmpty(
                            offersList[i]?.header!!.offeringId
                        ) && offersList[i]?.header!!.offeringId == offeringId
                    ) {
                        return i
                    }
                }
            }
        } catch (e: Exception) {
            // An exception during the scan is logged and falls through to the -1 result.
            Logger.logError("Packages", "error:::$e", "PackagesActivity", "findOfferIdAfterRedirectingFromNotifications")
        }
        return -1
    }

    /**
     * Hides the carousel and shows the no-data layout with the general no-data message, which
     * differs from the search no-results message.
     */
    private fun showNoResults() {
        findViewById<DiscreteScrollView>(ViewIds.offersScrollView).visibility = View.GONE
        findViewById<View>(ViewIds.noDataLayout).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.noDataText).text = TextStyles.getNoDataMessage()
    }

    /**
     * Shows the carousel and hides the no-data layout, without touching the no-data text.
     */
    private fun showOffersList() {
        findViewById<DiscreteScrollView>(ViewIds.offersScrollView).visibility = View.VISIBLE
        findViewById<View>(ViewIds.noDataLayout).visibility = View.GONE
    }

    /**
     * A non-null offers response is rendered through showSupplementaryOffers. A null one goes
     * straight to the no-data layout.
     */
    private fun observeOffers() {
        viewModel.specialOffersResult.observe(
            this,
            Observer<SupplementaryResponse> { response: SupplementaryResponse? ->
                if (response != null) {
                    Logger.logError("spOffsX", "response:::$response", tag8, "requestSpecialOffers")
                    showSupplementaryOffers(response)
                } else {
                    showNoResults()
                }
            })
        // Any offers error first replaces the list with the no-data layout. The connectivity check
        // comes before the error code, so with no network the no-internet note appears whatever
        // code the server returned.
        viewModel.getSpecialOffersErrorValue().observe(
            this,
            Observer<AzerAPIErrorHelperResponse> { response: AzerAPIErrorHelperResponse ->
                if (!isFinishing) {
                    showNoResults()
                    if (!InternetConnectivityChecker.isNetworkAvailable(this@SpecialOffersActivity)) {
                        PopupDialogs.showSimpleMessageDialog(
                            this.applicationContext,
                            this,
                            resources.getString(R.string.popup_note_title),
                            resources.getString(R.string.message_no_internet)
                        )
                    } else {
                        // Code 789 shows the server's errorDetail text, code 777 calls logoutUser,
                        // and every other code shows a generic retry message.
                        when (response.errorCode) {
                            789 -> PopupDialogs.showSimpleMessageDialog(
                                this.applicationContext,
                                this,
                                resources.getString(R.string.popup_error_title),
                                response.errorDetail.toString()
                            )

                            777 -> logoutUser(
                                this.applicationContext,
                                this,
                                false,
                                tag8,
                                "specialOffersErrorResponseData2321sf"
                            )

                            else -> PopupDialogs.showSimpleMessageDialog(
                                this.applicationContext,
                                this,
                                resources.getString(R.string.popup_error_title),
                                resources.getString(R.string.server_stopped_responding_please_try_again)
                            )
                        }
                    }
                }
            })
        // Survey upload errors use the same network check and code mapping. Unlike the offers
        // error, this branch has no isFinishing check and leaves the list visible.
        viewModel.surveyError.observe(this, Observer<AzerAPIErrorHelperResponse> { response: AzerAPIErrorHelperResponse ->
            if (!InternetConnectivityChecker.isNetworkAvailable(this@SpecialOffersActivity)) {
                PopupDialogs.showSimpleMessageDialog(
                    this,
                    this, resources.getString(R.string.popup_note_title),
                    resources.getString(R.string.message_no_internet)
                )
            } else {
                when (response.errorCode) {
                    789 -> PopupDialogs.showSimpleMessageDialog(
                        this,
                        this,
                        resources.getString(R.string.popup_error_title),
                        response.errorDetail.toString()
                    )

                    777 -> logoutUser(
                        this,
                        this,
                        false,
                        tag8,
                        "initSupplementaryOffersCardAdapterEventsa34324"
                    )

                    else -> PopupDialogs.showSimpleMessageDialog(
                        this,
                        this,
                        resources.getString(R.string.popup_error_title),
                        resources.getString(R.string.server_stopped_responding_please_try_again)
                    )
                }
            }
        })
    }

    /**
     * Reads a counter from SecurePreferences, adds 1, and writes it back at the end of every
     * branch. The survey dialog appears only when AppSession has a "bundle" survey with questions,
     * which resets the counter to 0. If the stored value is 2, then 3 is written when only the
     * plain message is shown.
     */
    private fun showBundleSurvey(context: Context, message: String) {
        var surveyDialog: SurveyDialog? = null
        var bundleSurveyCount = SecurePreferences(
            this

        ).getInt(
            "key.bundle.page"
        ) + 1

        val session = AppSession
        if (session.inAppSurvey != null && session.inAppSurvey!!.data != null) {
            val inAppSurveys = session.inAppSurvey!!.data!!.findSurvey("bundle")
            if (inAppSurveys != null) {
                // The upload callback forwards the answers to the view model and then dismisses
                // the dialog. surveyDialog is assigned by this statement, so it is set by the time
                // the callback can run.
                surveyDialog = SurveyDialog(context, object : SurveyUploadCallback {
                    override fun onSurveyUploaded(
                        uploadSurvey: UploadSurvey,
                        surveyMessage: String,
                        completionCallback: SurveyCompletionCallback?
                    ) {
                        viewModel.uploadSurvey(
                            this@SpecialOffersActivity,
                            uploadSurvey,
                            surveyMessage,
                            completionCallback
                        )
                        if (surveyDialog != null && surveyDialog!!.isShowing) {
                            surveyDialog!!.dismiss()
                        }
                    }
                })
                if (inAppSurveys.questions != null) {
                    // The purchase counter starts over once the survey is shown
                    bundleSurveyCount = 0
                    (surveyDialog as SurveyDialog).showWithMessage(
                        inAppSurveys,
                        resources.getString(R.string.popup_note_title),
                        message
                    )
                } else {
                    // A bundle survey without questions still shows the subscription message, as a
                    // plain note dialog.
                    PopupDialogs.showSimpleMessageDialog(
                        applicationContext,
                        this,
                        resources.getString(R.string.popup_note_title),
                        message
                    )
                }
            } else {
                // Shows the plain note when no "bundle" survey is found in the session data.
                PopupDialogs.showSimpleMessageDialog(
                    applicationContext,
                    this,
                    resources.getString(R.string.popup_note_title),
                    message
                )
            }
        } else {
            // Shows the plain note when the session has no in-app survey data at all.
            PopupDialogs.showSimpleMessageDialog(
                applicationContext,
                this,
                resources.getString(R.string.popup_note_title),
                message
            )
        }
        // Persists either the incremented count or 0 when the survey was shown.
        SecurePreferences(this).putInt(
            "key.bundle.page",
            bundleSurveyCount
        )
    }

    /**
     * Handles a successful subscription only while the activity is not finishing and data and
     * mySubscriptionsData are both present. A non-empty message goes to showBundleSurvey. The
     * returned categories are then merged into the cached subscriptions and the CTA listener is
     * notified.
     */
    private fun observeSubscriptions() {
        viewModel.subscribeResult.observe(
            this,
            Observer<MySubscriptionsSuccessAfterOfferSubscribeResponse> { response: MySubscriptionsSuccessAfterOfferSubscribeResponse? ->
                if (!isFinishing && response != null && response.data != null && response.data!!.mySubscriptionsData != null) {
                    if (response.data!!.message != null && StringUtils.isNotEmpty(response.data!!.message)) {
                        showBundleSurvey(this@SpecialOffersActivity, response.data!!.message!!)
                    }
                    val session = AppSession
                    // Each category replaces the cached one only when the response carries it, so
                    // null categories keep their old cached value. If a response has internet but
                    // no sms, only internet changes. Nothing is merged when the cached response or
                    // its data is null.
                    if (session.mySubscriptionResponse != null) {
                        val mySubscriptionResponse = session.mySubscriptionResponse
                        if (mySubscriptionResponse!!.data != null && response.data!!.mySubscriptionsData!!.internet != null) {
                            mySubscriptionResponse.data!!.internet = response.data!!.mySubscriptionsData!!.internet
                        }
                        if (mySubscriptionResponse.data != null && response.data!!.mySubscriptionsData!!.sms != null) {
                            mySubscriptionResponse.data!!.sms = response.data!!.mySubscriptionsData!!.sms
                        }
                        if (mySubscriptionResponse.data != null && response.data!!.mySubscriptionsData!!.call != null) {
                            mySubscriptionResponse.data!!.call = response.data!!.mySubscriptionsData!!.call
                        }
                        if (mySubscriptionResponse.data != null && response.data!!.mySubscriptionsData!!.campaign != null) {
                            mySubscriptionResponse.data!!.campaign =
                                response.data!!.mySubscriptionsData!!.campaign
                        }
                        if (mySubscriptionResponse.data != null && response.data!!.mySubscriptionsData!!.hybrid != null) {
                            mySubscriptionResponse.data!!.hybrid =
                                response.data!!.mySubscriptionsData!!.hybrid
                        }
                        if (mySubscriptionResponse.data != null && response.data!!.mySubscriptionsData!!.voiceInclusiveOffers != null) {
                            mySubscriptionResponse.data!!.voiceInclusiveOffers =
                                response.data!!.mySubscriptionsData!!.voiceInclusiveOffers
                        }
                        if (mySubscriptionResponse.data != null && response.data!!.mySubscriptionsData!!.roaming != null) {
                            mySubscriptionResponse.data!!.roaming =
                                response.data!!.mySubscriptionsData!!.roaming
                        }
                        if (mySubscriptionResponse.data != null && response.data!!.mySubscriptionsData!!.smsInclusiveOffers != null) {
                            mySubscriptionResponse.data!!.smsInclusiveOffers =
                                response.data!!.mySubscriptionsData!!.smsInclusiveOffers
                        }
                        if (mySubscriptionResponse.data != null && response.data!!.mySubscriptionsData!!.tm != null) {
                            mySubscriptionResponse.data!!.tm = response.data!!.mySubscriptionsData!!.tm
                        }
                        if (mySubscriptionResponse.data != null && response.data!!.mySubscriptionsData!!
                                .internetInclusiveOffers != null
                        ) {
                            mySubscriptionResponse.data!!.internetInclusiveOffers =
                                response.data!!.mySubscriptionsData!!.internetInclusiveOffers
                        }
                        // Stores the merged response back in the session.
                        session.mySubscriptionResponse = mySubscriptionResponse
                    }
                    // Notifies the listener registered in EventRegistry that the subscriptions
                    // changed. If no listener is set, that is only logged.
                    val mAdapterChangeListener = EventRegistry.getCtaEvents()
                    if (mAdapterChangeListener != null) {
                        mAdapterChangeListener.onAdapterChanged()
                    } else {
                        Logger.logError(
                            "AdapterXu", "listener is null", tag8,
                            "initSupplementaryOffersCardAdapterEvents"
                        )
                    }
                }
            })
        // Subscription errors follow the same pattern: a no-internet note first, then 789 shows
        // errorDetail, 777 logs out and other codes show the generic message. The list is left as
        // it is.
        viewModel.subscribeError.observe(
            this,
            Observer<AzerAPIErrorHelperResponse> {  response ->
                if (!isFinishing) {
                    if (!InternetConnectivityChecker.isNetworkAvailable(this@SpecialOffersActivity)) {
                        PopupDialogs.showSimpleMessageDialog(
                            applicationContext,
                            this,
                            resources.getString(R.string.popup_note_title),
                            resources.getString(R.string.message_no_internet)
                        )
                    } else {
                        when (response!!.errorCode) {
                            789 -> PopupDialogs.showSimpleMessageDialog(
                                applicationContext,
                                this,
                                resources.getString(R.string.popup_error_title),
                                response.errorDetail.toString()
                            )

                            777 -> logoutUser(
                                applicationContext,
                                this,
                                false,
                                tag8,
                                "initSupplementaryOffersCardAdapterEventsa34324"
                            )

                            else -> PopupDialogs.showSimpleMessageDialog(
                                applicationContext,
                                this,
                                resources.getString(R.string.popup_error_title),
                                resources.getString(R.string.server_stopped_responding_please_try_again)
                            )
                        }
                    }
                }
            })
    }

    /**
     * Inflates the custom confirmation layout and clears the window background so that only the
     * layout's own drawing shows. The dialog is shown first, and then its already-inflated views
     * are styled and wired.
     */
    @SuppressLint("InflateParams")
    private fun showConfirmationDialog(titleMessage: String, offeringName: String, offeringId: String, actionType: String, loyaltyPoints: String,loyaltyBonusOnPurchase: String) {
        if (!isFinishing) {
            val builder = AlertDialog.Builder(this)
            val inflater =
                this.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialogView = inflater.inflate(R.layout.azer_vas_services_confirmation_popup, null)
            builder.setView(dialogView)
            val alertDialog = builder.create()
            Objects.requireNonNull(alertDialog.window)!!
                .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            alertDialog.show()

            val popupTitle: TextView = dialogView.findViewById(R.id.popupTitle)
            popupTitle.setTypeface(TextStyles.getNormalTypeface())
            popupTitle.text = titleMessage

            val okBtn: Button = dialogView.findViewById(R.id.yesButton)
            okBtn.setTypeface(TextStyles.getSelectedTypeface())

            val cancelBtn: Button = dialogView.findViewById(R.id.noButton)
            cancelBtn.setTypeface(TextStyles.getSelectedTypeface())

            // For en, az and ru the OK button gets the same string resource and the cancel label
            // is set in that language. For any other language both buttons keep the text from the
            // layout.
            val lang: String = ProjectApplication.localeManager.language
            if (lang == "en") {
                okBtn.text = getString(R.string.popup_text_update_ok)
                cancelBtn.text = "No"
            }
            if (lang == "az") {
                okBtn.text = getString(R.string.popup_text_update_ok)
                cancelBtn.text = "Xeyr"
            }
            if (lang == "ru") {
                okBtn.text = getString(R.string.popup_text_update_ok)
                cancelBtn.text = "Нет"
            }

            // Dismisses the dialog before starting the request. The last argument "0" matches the
            // value the bonus dialog's balance option sends.
            okBtn.setOnClickListener { v: View? ->
                alertDialog.dismiss()
                viewModel.subscribeSupplementaryOffer(
                    offeringName,
                    offeringId,
                    actionType,
                    loyaltyPoints,
                    loyaltyBonusOnPurchase, "0"
                );
            }

            // Cancel only closes the dialog and sends no request.
            cancelBtn.setOnClickListener { v: View? -> alertDialog.dismiss() }
        }
    }

    /**
     * runOnUiThread applies the view changes on the main thread whichever thread reports the
     * filter visibility.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        runOnUiThread { showSearchResult(visible) }
    }

    /**
     * Switches between the carousel and the no-data layout for search results, using the
     * search-specific no-results message rather than the general no-data message.
     */
    private fun showSearchResult(visible: Boolean) {
        if (visible) {
            Logger.logError("foundResults", "found:::", tag8, "foundSearchResult")
            findViewById<DiscreteScrollView>(ViewIds.offersScrollView).visibility = View.VISIBLE
            findViewById<View>(ViewIds.noDataLayout).visibility = View.GONE
        } else {
            Logger.logError("foundResults", "not found:::", tag8, "foundSearchResult")
            findViewById<DiscreteScrollView>(ViewIds.offersScrollView).visibility = View.GONE
            findViewById<View>(ViewIds.noDataLayout).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.noDataText).text = TextStyles.getNoResultsMessage()
        }
    }

    /**
     * Offers three choices for a bonus-enabled offer. The balance option and the points option
     * send identical arguments except the last, "0" for balance and "1" for points, and cancel
     * sends nothing.
     */
    private fun showBonusBalanceDialog(
        titleMessage: String, offeringName: String, offeringId: String, actionType: String, loyaltyPoints: String,loyaltyBonusOnPurchase: String
    ) {
        if (isFinishing) {
            return
        }
        // Built the same way as the confirmation dialog: custom layout, transparent window
        // background, shown before its views are styled.
        val builder = AlertDialog.Builder(this)
        val inflater = this.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_bonus_balance_select, null)
        builder.setView(dialogView)
        val alertDialog = builder.create()
        Objects.requireNonNull(alertDialog.window)!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()

        val popupTitle = dialogView.findViewById<TextView>(R.id.popupTitle)
        popupTitle.setTypeface(TextStyles.getNormalTypeface())
        popupTitle.text = titleMessage

        val useBalance = dialogView.findViewById<TextView>(R.id.useBalance)
        useBalance.setTypeface(TextStyles.getSelectedTypeface())

        val usePoints = dialogView.findViewById<TextView>(R.id.usePoints)
        usePoints.setTypeface(TextStyles.getSelectedTypeface())

        val cancel = dialogView.findViewById<TextView>(R.id.cancel)
        cancel.setTypeface(TextStyles.getSelectedTypeface())

        // Dismisses the dialog and then subscribes with "0", the same request the plain
        // confirmation sends.
        useBalance.setOnClickListener { v ->
            alertDialog.dismiss()
            viewModel.subscribeSupplementaryOffer(
                offeringName, offeringId, actionType, loyaltyPoints, loyaltyBonusOnPurchase, "0"
            )
        }

        // Dismisses the dialog and then subscribes with "1" as the final argument.
        usePoints.setOnClickListener { v ->
            alertDialog.dismiss()
            viewModel.subscribeSupplementaryOffer(
                offeringName, offeringId, actionType, loyaltyPoints, loyaltyBonusOnPurchase, "1"
            )
        }

        cancel.setOnClickListener { v -> alertDialog.dismiss() }
    }

    /**
     * Starting point for opening this screen, optionally preselecting an offering by its id.
     */
    companion object Launcher {
        /**
         * A non-empty id is stored under the same extra key that readNotificationOffer reads, so
         * the carousel scrolls to that offering when it is found. FLAG_ACTIVITY_NEW_TASK lets a
         * non-activity context, such as the application, start the screen.
         */
        fun launch(context: Context, actionIdFromServer: String) {
            if (StringUtils.isNotEmpty(actionIdFromServer)) {
                val intent = Intent(context, SpecialOffersActivity::class.java)
                intent.putExtra("notifi.red.special.irect.key", actionIdFromServer)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } else {
                // With an empty id no extra is added, so pendingOfferId stays empty and the
                // carousel opens at its first card.
                val intent = Intent(context, SpecialOffersActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }
}
