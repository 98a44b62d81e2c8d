/*
 * Shows a swipeable carousel of gift offers passed in through the launching intent and runs the
 * subscribe flow for them. Card taps reach the activity through a PaymentCallback registered on
 * EventRegistry, which opens a yes/no popup, and confirming it calls subscribeToOffering on the
 * view model. Results come back on three LiveData streams: offer errors, survey errors and
 * subscribe success. On success the activity may show a survey or plain message, merges the
 * returned subscription sections into the cached AppSession response and notifies the registered
 * CTA listener. init registers the callback and observers before the carousel adapter is attached.
 */
package com.talnotia.ui.activities.gifts

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.util.EventRegistry
import app.util.InternetConnectivityChecker
import app.util.Logger
import app.util.ScreenVisitTracker
import strings.StringUtils
import app.util.TextStyles
import app.util.ToggleState
import app.util.logout
import com.yarolegovich.discretescrollview.transform.ScaleTransformer as ItemTransformers
import app.data.SecurePreferences
import app.session.AppSession
import app.callback.PaymentCallback
import app.callback.SurveyCompletionCallback as SurveyCallback
import app.callback.SurveyUploadCallback
import app.common.ViewIds
import app.dialog.PopupDialogs
import app.adapters2.GiftsCardAdapter
import app.databinding.AbstractCarouselBinding
import app.survey.SurveyDialog
import app.gifts.GiftsRepository
import app.gifts.GiftsViewModelFactory
import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.helperpojo.AzerAPIErrorHelperResponse
import com.talnotia.api.pojo.response.inappsurvey.UploadSurvey
import com.talnotia.bases.BaseActivity
import com.nar.ecare.R
import com.yarolegovich.discretescrollview.DiscreteScrollView

/**
 * Screen activity bound to AbstractCarouselBinding; the three overrides below hand BaseActivity
 * the layout, the view-model class and a factory for GiftsViewModel.
 */
class GiftsActivity :
    BaseActivity<
        AbstractCarouselBinding,
        GiftsViewModelFactory,
        GiftsViewModel
    >() {

    // Cache for findChildView, keyed by view id; insertion-ordered, and it lives as long as the
    // activity.
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    private val logTag = "GiftsActivity"

    override fun getLayoutId(): Int = R.layout.activity_gifts

    override fun getViewModelClass(): Class<GiftsViewModel> =
        GiftsViewModel::class.java

    // A new GiftsRepository is built every time the factory is requested.
    override fun getViewModelFactory(): GiftsViewModelFactory =
        GiftsViewModelFactory(GiftsRepository())

    // Looks a view up once and serves later lookups from the cache
    fun findChildView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            // Only found views are cached, so an id that is absent now is searched with
            // findViewById again on the next call.
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    // Order matters: the header and close button are set up, the adapter callback and LiveData
    // observers are registered, and only then is the carousel filled, so no card event or
    // view-model result can arrive before its handler exists.
    override fun init() {

        ScreenVisitTracker.trackScreenVisit(
            "gifts"
        )

        showGiftsTabHeader()
        setupCloseButton()
        observeViewModel()

        // The list is read from the "gifts" extra and handed to the adapter as is; if the extra is
        // missing this value is null.
        val gifts =
            intent.getParcelableArrayListExtra<com.talnotia.api.pojo.response.supplementaryoffers.helper.SupplementaryOffer>("gifts")

        // Index of the card to open on; defaults to 0 when the caller does not supply "position".
        // The smooth scroll to it runs only after the adapter is attached, because scrolling needs
        // the items to exist.
        val position = intent.getIntExtra("position", 0)

        (findChildView(ViewIds.giftsCarouselPager) as DiscreteScrollView).setItemTransformer(
            ItemTransformers.Builder().build()
        )

        (findChildView(ViewIds.giftsCarouselPager) as DiscreteScrollView).adapter =
            GiftsCardAdapter(this, gifts, viewModel)

        (findChildView(ViewIds.giftsCarouselPager) as DiscreteScrollView).smoothScrollToPosition(position)
    }

    // Reuses the shared header for this screen: the start, end and action icons are hidden, while
    // the back button and the title, set to the gifts tab string, are shown.
    private fun showGiftsTabHeader() {

        (findChildView(ViewIds.headerBackgroundImage) as ImageView).setImageResource(R.drawable.bubblestripcut)
        (findChildView(ViewIds.headerStartIcon) as ImageView).visibility = View.GONE
        (findChildView(ViewIds.headerEndIcon) as ImageView).visibility = View.GONE
        (findChildView(ViewIds.headerBackButton) as ImageView).visibility = View.VISIBLE
        (findChildView(ViewIds.headerTitle) as TextView).visibility = View.VISIBLE

        (findChildView(ViewIds.headerTitle) as TextView).text =
            resources.getString(R.string.my_bonuses_gifts_tab)

        (findChildView(ViewIds.headerActionIcon) as ImageView).visibility = View.GONE
    }

    // The header back button does the same as the system back action, closing this screen.
    private fun setupCloseButton() {
        (findChildView(ViewIds.headerBackButton) as ImageView)
            .setOnClickListener { onBackPressed() }
    }

    private fun observeViewModel() {

        // The callback is kept in the app-wide EventRegistry rather than passed to
        // GiftsCardAdapter directly; the adapter is only given the activity, the list and the view
        // model.
        EventRegistry.setGiftsCardAdapterEvents(
            object : PaymentCallback {

                override fun onPaymentResult(
                    titleMessage: String,
                    offeringId: String,
                    offeringName: String,
                    actionType: String,
                    isBonusEnable: String,
                    loyaltyPoints: String,
                    loyaltyBonusOnPurchase: String
                ) {

                    // Events that arrive while the activity is finishing are dropped, so no dialog
                    // is attached to a closing window.
                    if (!this@GiftsActivity.isFinishing) {

                        Logger.logError(
                            "offerSubscribe",
                            "offername:::$offeringName actionType:::$actionType offeringId:::$offeringId",
                            logTag,
                            "initSupplementaryOffersCardAdapterEvents"
                        )

                        // titleMessage becomes the popup text; the other values are carried
                        // unchanged to subscribeToOffering if the user confirms.
                        showConfirmationPopup(
                            titleMessage,
                            offeringName,
                            offeringId,
                            actionType,
                            loyaltyPoints,
                            loyaltyBonusOnPurchase
                        )
                    }
                }
            })

        // Offer error handling: with no network the no-internet note is shown whatever the error
        // code, and the observer returns. Otherwise errorCode selects the reaction; for example a
        // code of 500 matches no listed case and falls to else, which shows the generic server
        // message.
        viewModel.offerErrorLiveData.observe(
            this,
            Observer { response ->

                if (!this@GiftsActivity.isFinishing) {

                    if (
                        !InternetConnectivityChecker
                            .isNetworkAvailable(this@GiftsActivity)
                    ) {

                        PopupDialogs.showSimpleMessageDialog(
                            applicationContext,
                            this@GiftsActivity,
                            resources.getString(R.string.popup_note_title),
                            resources.getString(R.string.message_no_internet)
                        )

                        return@Observer
                    }

                    when (response.errorCode) {

                        // Only this code shows the server's own errorDetail text, converted with
                        // toString.
                        789 -> {

                            PopupDialogs.showSimpleMessageDialog(
                                applicationContext,
                                this@GiftsActivity,
                                resources.getString(R.string.popup_error_title),
                                response.errorDetail.toString()
                            )
                        }

                        // This code ends the session through logout instead of showing a dialog.
                        777 -> {

                            logout(
                                applicationContext,
                                this@GiftsActivity,
                                false,
                                logTag,
                                "initSupplementaryOffersCardAdapterEventsa34324"
                            )
                        }

                        // These codes and the else branch show the same generic
                        // server-stopped-responding message.
                        123, 456 ->
                            PopupDialogs.showSimpleMessageDialog(
                                applicationContext,
                                this@GiftsActivity,
                                resources.getString(R.string.popup_error_title),
                                resources.getString(
                                    R.string.server_stopped_responding_please_try_again
                                )
                            )

                        else ->
                            PopupDialogs.showSimpleMessageDialog(
                                applicationContext,
                                this@GiftsActivity,
                                resources.getString(R.string.popup_error_title),
                                resources.getString(
                                    R.string.server_stopped_responding_please_try_again
                                )
                            )
                    }
                }
            }
        )

        // Survey upload errors use the same code mapping as offer errors, but without the
        // isFinishing guard, and pass the activity itself rather than applicationContext as the
        // first argument.
        viewModel.surveyErrorLiveData.observe(
            this,
            Observer<AzerAPIErrorHelperResponse> { response ->

                if (
                    !InternetConnectivityChecker
                        .isNetworkAvailable(this@GiftsActivity)
                ) {

                    PopupDialogs.showSimpleMessageDialog(
                        this@GiftsActivity,
                        this@GiftsActivity,
                        resources.getString(R.string.popup_note_title),
                        resources.getString(R.string.message_no_internet)
                    )

                    return@Observer
                }

                when (response.errorCode) {

                    789 ->
                        PopupDialogs.showSimpleMessageDialog(
                            this@GiftsActivity,
                            this@GiftsActivity,
                            resources.getString(R.string.popup_error_title),
                            response.errorDetail.toString()
                        )

                    777 ->
                        logout(
                            this@GiftsActivity,
                            this@GiftsActivity,
                            false,
                            logTag,
                            "initSupplementaryOffersCardAdapterEventsa34324"
                        )

                    123, 456 ->
                        PopupDialogs.showSimpleMessageDialog(
                            this@GiftsActivity,
                            this@GiftsActivity,
                            resources.getString(R.string.popup_error_title),
                            resources.getString(
                                R.string.server_stopped_responding_please_try_again
                            )
                        )

                    else ->
                        PopupDialogs.showSimpleMessageDialog(
                            this@GiftsActivity,
                            this@GiftsActivity,
                            resources.getString(R.string.popup_error_title),
                            resources.getString(
                                R.string.server_stopped_responding_please_try_again
                            )
                        )
                }
            }
        )

        // Subscribe success: the whole block is skipped unless the activity is still running and
        // response, data and mySubscriptionsData are all non-null.
        viewModel.subscribeSuccessLiveData.observe(
            this,
            Observer { response ->

                if (
                    !this@GiftsActivity.isFinishing &&
                    response != null &&
                    response.data != null &&
                    response.data.mySubscriptionsData != null
                ) {

                    // A survey or note is shown only when the server message is non-null and
                    // passes StringUtils.isValid; otherwise the cache merge still runs with no
                    // dialog.
                    if (
                        response.data.message != null &&
                        StringUtils.isValid(response.data.message!!)
                    ) {

                        showSurvey(
                            this@GiftsActivity,
                            response.data.message!!
                        )
                    }

                    // Set on every successful subscription that reaches this point, before the
                    // cache merge.
                    ToggleState.ready = true

                    val appSession = AppSession

                    // The merge runs only if a subscription response is already cached; when none
                    // is, the new sections are not stored anywhere. The safe calls on data also
                    // skip every assignment when the cached response has no data object.
                    if (appSession.mySubscriptionResponse != null) {

                        val mySubscriptionResponse =
                            appSession.mySubscriptionResponse!!

                        // Only sections present in the new response replace the cached ones
                        if (response.data.mySubscriptionsData.internet != null) {
                            // Example: a response carrying only sms and call replaces those two
                            // cached sections and leaves internet, roaming and the rest as they
                            // were.
                            mySubscriptionResponse.data?.internet =
                                response.data.mySubscriptionsData.internet
                        }

                        if (response.data.mySubscriptionsData.sms != null) {
                            mySubscriptionResponse.data?.sms =
                                response.data.mySubscriptionsData.sms
                        }

                        if (response.data.mySubscriptionsData.call != null) {
                            mySubscriptionResponse.data?.call =
                                response.data.mySubscriptionsData.call
                        }

                        if (response.data.mySubscriptionsData.campaign != null) {
                            mySubscriptionResponse.data?.campaign =
                                response.data.mySubscriptionsData.campaign
                        }

                        if (response.data.mySubscriptionsData.hybrid != null) {
                            mySubscriptionResponse.data?.hybrid =
                                response.data.mySubscriptionsData.hybrid
                        }

                        if (response.data.mySubscriptionsData.voiceInclusiveOffers != null) {
                            mySubscriptionResponse.data?.voiceInclusiveOffers =
                                response.data.mySubscriptionsData
                                    .voiceInclusiveOffers
                        }

                        if (response.data.mySubscriptionsData.roaming != null) {
                            mySubscriptionResponse.data?.roaming =
                                response.data.mySubscriptionsData.roaming
                        }

                        if (response.data.mySubscriptionsData.smsInclusiveOffers != null) {
                            mySubscriptionResponse.data?.smsInclusiveOffers =
                                response.data.mySubscriptionsData
                                    .smsInclusiveOffers
                        }

                        if (response.data.mySubscriptionsData.tm != null) {
                            mySubscriptionResponse.data?.tm =
                                response.data.mySubscriptionsData.tm
                        }

                        if (response.data.mySubscriptionsData.internetInclusiveOffers != null) {
                            mySubscriptionResponse.data?.internetInclusiveOffers =
                                response.data.mySubscriptionsData
                                    .internetInclusiveOffers
                        }

                        // Stores the merged object on the session again after all ten sections
                        // have been checked.
                        appSession.mySubscriptionResponse =
                            mySubscriptionResponse
                    }

                    val eventRegistry = EventRegistry

                    // The CTA listener is told its adapter data changed; when no listener is
                    // registered, the case is only logged.
                    if (eventRegistry.getCtaEvents() != null) {

                        eventRegistry.getCtaEvents()!!.onAdapterChanged()

                    } else {

                        Logger.logError(
                            "AdapterXu",
                            "listener is null",
                            logTag,
                            "initSupplementaryOffersCardAdapterEvents"
                        )
                    }
                }
            }
        )
    }

    // Builds a custom yes/no dialog for one offer; the yes button forwards the offer fields to
    // onSubscribeConfirmed, and no only closes the dialog.
    private fun showConfirmationPopup(
        titleMessage: String,
        offeringName: String,
        offeringId: String,
        actionType: String,
        loyaltyPoints: String,
        loyaltyBonusOnPurchase: String
    ) {

        // Guards again, because this method can be reached after the callback's own check.
        if (this@GiftsActivity.isFinishing) return

        val builder =
            AlertDialog.Builder(this@GiftsActivity)

        val inflater =
            this@GiftsActivity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater

        // Inflated with a null root, so the layout's root attributes are not matched to any
        // parent; the dialog window hosts it.
        val dialogView =
            inflater.inflate(
                R.layout.azer_vas_services_confirmation_popup,
                null
            )

        builder.setView(dialogView)

        val alertDialog =
            builder.create()
                .apply {
                    // A transparent window background lets the inflated layout's own shape show.
                    // The dialog is shown inside apply, before the title and buttons are filled,
                    // so those values are set on a dialog that is already visible.
                    window!!.setBackgroundDrawable(
                        ColorDrawable(
                            Color.TRANSPARENT
                        )
                    )
                    show()
                }

        val popupTitle =
            dialogView.findViewById<TextView>(
                R.id.popupTitle
            )

        popupTitle.typeface =
            TextStyles.normalTypeface

        popupTitle.text =
            titleMessage

        val okButton =
            dialogView.findViewById<Button>(
                R.id.yesButton
            )

        val noButton =
            dialogView.findViewById<Button>(
                R.id.noButton
            )

        okButton.typeface =
            TextStyles.selectedTypeface

        noButton.typeface =
            TextStyles.selectedTypeface

        // The yes text comes from a string resource in all three cases, while the no text is a
        // fixed literal per language code. For any other language neither button text is set, so
        // the layout's own text stays.
        when (
            ProjectApplication.localeManager.language
        ) {

            "en" -> {

                okButton.text =
                    getString(
                        R.string.popup_text_update_ok
                    )

                noButton.text = "No"
            }

            "az" -> {

                okButton.text =
                    getString(
                        R.string.popup_text_update_ok
                    )

                noButton.text = "Xeyr"
            }

            "ru" -> {

                okButton.text =
                    getString(
                        R.string.popup_text_update_ok
                    )

                noButton.text = "Нет"
            }
        }

        okButton.setOnClickListener {

            onSubscribeConfirmed(
                alertDialog,
                offeringName,
                offeringId,
                actionType,
                loyaltyPoints,
                loyaltyBonusOnPurchase
            )
        }

        noButton.setOnClickListener {

            alertDialog.dismiss()
        }
    }

    // Closes the popup before the request so it cannot be tapped twice, then calls
    // subscribeToOffering with the offer fields and a fixed "1" as the last argument.
    private fun onSubscribeConfirmed(
        alertDialog: AlertDialog,
        offeringName: String,
        offeringId: String,
        actionType: String,
        loyaltyPoints: String,
        loyaltyBonusOnPurchase: String
    ) {

        alertDialog.dismiss()

        viewModel.subscribeToOffering(
            offeringName,
            offeringId,
            actionType,
            loyaltyPoints,
            loyaltyBonusOnPurchase,
            "1"
        )
    }

    // After a successful subscription, shows the server message either inside the "bundle" survey
    // or as a plain note, and updates the bundle page counter.
    private fun showSurvey(
        context: Context,
        message: String
    ) {

        // Declared before the dialog exists so that the upload callback created below can refer to
        // it and close it once its answers are sent.
        var surveyDialog: SurveyDialog? = null

        // Counts bundle page visits; reset once a survey with questions is shown
        var bundleIntPreference =
            SecurePreferences(this)
                .getInt("key.bundle.page") + 1

        val inAppSurvey =
            AppSession.inAppSurvey

        // A plain note with the message is shown instead whenever there is no survey data, no
        // "bundle" survey, or that survey has no questions.
        if (inAppSurvey?.data != null) {

            val surveyObject =
                inAppSurvey.data
                    .findSurvey(
                        "bundle"
                    )

            if (surveyObject != null) {

                surveyDialog =
                    SurveyDialog(
                        context,
                        object : SurveyUploadCallback {

                            // On upload, the answers go to viewModel.submitSurvey with the
                            // caller's completion callback, and the dialog is closed if it is
                            // still showing.
                            override fun onSurveyUploaded(
                                uploadSurvey: UploadSurvey,
                                onTransactionComplete: String,
                                surveyCallback: SurveyCallback?
                            ) {

                                viewModel.submitSurvey(
                                    this@GiftsActivity,
                                    uploadSurvey,
                                    onTransactionComplete,
                                    surveyCallback
                                )

                                if (
                                    surveyDialog?.isShowing == true
                                ) {

                                    surveyDialog?.dismiss()
                                }
                            }
                        }
                    )

                if (surveyObject.questions != null) {

                    // Example: a stored count of 3 becomes 4 above, but is reset to 0 here because
                    // a survey with questions is shown now.
                    bundleIntPreference = 0

                    surveyDialog
                        ?.showWithMessage(
                            surveyObject,
                            resources.getString(
                                R.string.popup_note_title
                            ),
                            message
                        )

                } else {

                    PopupDialogs.showSimpleMessageDialog(
                        applicationContext,
                        this,
                        resources.getString(
                            R.string.popup_note_title
                        ),
                        message
                    )
                }

            } else {

                PopupDialogs.showSimpleMessageDialog(
                    applicationContext,
                    this,
                    resources.getString(
                        R.string.popup_note_title
                    ),
                    message
                )
            }

        } else {

            PopupDialogs.showSimpleMessageDialog(
                applicationContext,
                this,
                resources.getString(
                    R.string.popup_note_title
                ),
                message
            )
        }

        // Written in every branch, so the count is stored as the old value plus one unless the
        // reset above ran, in which case 0 is stored.
        SecurePreferences(this).putInt(
            "key.bundle.page",
            bundleIntPreference
        )
    }
}
