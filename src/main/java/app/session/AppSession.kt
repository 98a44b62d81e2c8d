/*
 * Keeps session state for the whole process in one object: customer and predefined data, cached
 * screen responses, loaded flags and a pending action. Screens read and write the vars directly or
 * through the JVM-renamed functions, and several of those functions alias the same storage.
 * reset() returns most of it to start values, and the cached data stays null until something
 * assigns it.
 */
package app.session

import com.talnotia.api.pojo.response.customerdata.CustomerData
import com.talnotia.api.pojo.response.gethomepageresponse.GetHomePageResponse
import com.talnotia.api.pojo.response.inappsurvey.InAppSurvey
import com.talnotia.api.pojo.response.mysubscriptions.response.MySubscriptionResponse
import com.talnotia.api.pojo.response.paymenthistory.PaymentHistoryResponse
import com.talnotia.api.pojo.response.predefinedata.PredefinedData
import com.talnotia.api.pojo.response.requesthelp.GetRequestHelpSettingsResponse
import com.talnotia.api.pojo.response.requesthistory.RequestHistoryResponse
import com.talnotia.api.pojo.response.supplementaryoffers.helper.SupplementaryOffer

import java.util.ArrayList

object AppSession {
    val instance: AppSession get() = this
    /**
     * These get other JVM names because the properties' own getters already compile to
     * getCustomerData and getPredefinedData.
     */
    @JvmName("customerDataOf") fun getCustomerData() = customerData
    @JvmName("predefinedDataOf") fun getPredefinedData() = predefinedData
    val pendingActionIds = ArrayList<String>()
    /**
     * Returns the pendingActionIds list itself rather than a copy, so a change made through either
     * name shows in both.
     */
    fun getSupplementaryFilterKeysList() = pendingActionIds
    /**
     * Without customer data only the prefix and a space remain; otherwise the msisdn follows the
     * space.
     */
    val formattedMsisdn: String
        get() = if (customerData != null) "+994 ${customerData?.msisdn}" else "+994 "
    var isInitialized = false

    var userEmail: String? = null

    var customerData: CustomerData? = null
    var predefinedData: PredefinedData? = null

    //Home Page
    var isHomeLoaded: Boolean = false
    var isSubscriptionLoaded: Boolean = false
    var homePageResponse: GetHomePageResponse? = null

    var requestHistoryResponse: RequestHistoryResponse? = null

    var paymentHistoryResponse: PaymentHistoryResponse? = null

    var requestHelpSettingsResponse: GetRequestHelpSettingsResponse? = null

    var isLoading: Boolean = false

    /**
     * Lists are cleared in place, so aliases such as selectedNorriZo empty too. isInitialized,
     * playStoreRedirectionUrl, inAppSurvey, language, usageHistoryLoaded and promoMessage keep
     * their values.
     */
    fun reset() {
        pendingActionIds.clear()
        isLoading = false
        paymentHistoryResponse = null
        requestHistoryResponse = null
        userEmail = null
        customerData = null
        predefinedData = null
        homePageResponse = null
        isSubscriptionLoaded = false
        isHomeLoaded = false
        mySubscriptionResponse = null
        actionId = ""
        callDivertNumber = ""
        successOfferingId = ""
        isOffersLoaded=false
        supplementaryOffers.clear()
        pendingAction = null
        pendingActionEnabled = false
        isSurveyPending = false
        rateUsAndroid = "1"
    }

    var mySubscriptionResponse: MySubscriptionResponse? = null

    val supplementaryOffers = ArrayList<SupplementaryOffer>()

    var actionId: String = ""
    var callDivertNumber: String = ""
    var successOfferingId: String = ""
    var playStoreRedirectionUrl: String = ""
    var isOffersLoaded = false

    var isSurveyPending = false
    var rateUsAndroid: String = "1"
    /**
     * Null until the surveys are loaded (the screens read it with ?.), and reset() does not clear
     * it.
     */
    var inAppSurvey: InAppSurvey? = null

    var language: String? = null

    // Further session state and the setter forms the screens use.
    val selectedNorriZo: ArrayList<SupplementaryOffer> get() = supplementaryOffers
    var usageHistoryLoaded = false
    var promoMessage: String? = null
    /**
     * Delegates to isSubscriptionLoaded, so both names share one value; it is renamed because its
     * setter would otherwise clash with setSubscriptionLoaded.
     */
    @get:JvmName("subscriptionLoadedValue") @set:JvmName("subscriptionLoadedValue")
    var subscriptionLoaded: Boolean by this::isSubscriptionLoaded
    /**
     * Renamed because the property setter erases to the same JVM signature; this form accepts only
     * non-null surveys.
     */
    @JvmName("inAppSurveyTo") fun setInAppSurvey(survey: InAppSurvey) { inAppSurvey = survey }
    // An action a screen left waiting to run on return, and whether it may run.
    var pendingAction: String? = null
    var pendingActionEnabled = false
    /**
     * Has the same effect as assigning pendingAction; the JVM name avoids a clash with the
     * generated setter.
     */
    @JvmName("pendingActionTo") fun setPendingAction(action: String?) { pendingAction = action }
    @JvmName("pendingActionEnabledTo") fun setPendingActionEnabled(enabled: Boolean) { pendingActionEnabled = enabled }
}
