/*
 * Holds process-wide references that screens share: one slot for each kind of callback, plus load
 * flags, a page index, a few strings, three typefaces loaded from assets, a map of PairCallback
 * entries and a saved-cards response. One component stores its callback through a setter, and
 * another component later reads it through the matching getter and invokes it. Each slot keeps one
 * value, so the last setter call wins. Many getters unwrap with !! and throw NullPointerException
 * until their setter or load method has run, so registration has to come first. The fields are
 * plain vars with no locking.
 */
package app.util

import android.content.Context
import android.graphics.Typeface
import app.callback.ActionCallback
import app.callback.AddressCallback
import app.callback.AdapterChangeListener
import app.callback.BackCallback
import app.callback.DetailsCallback
import app.callback.FilterListener
import app.callback.FnFEditButtonCallback
import app.callback.HomePageCallback
import app.callback.InternetPacksCallback
import app.callback.LogoutCallback
import app.callback.MySubscriptionAdapterCallback
import app.callback.NavigationCallback
import app.callback.OffersStateListener
import app.callback.PairCallback
import app.callback.ProfileCallback
import app.callback.RequestCallback
import app.callback.ScreenStateListener
import app.callback.SearchListener
import app.callback.SelectionCallback
import app.callback.SevenFieldCallback
import app.callback.SignUpCallback
import app.callback.SubscriptionCallback as SubscriptionListener
import app.callback.SubscriptionsAdapterUpdateCallback
import app.callback.TariffCardsCallback
import app.callback.TariffsCallback
import app.callback.TokenCallback
import com.talnotia.api.pojo.response.topup.savedcards.SavedCardsResponse

object EventRegistry {
    /**
     * Returns the object itself, so calls through instance and direct calls on EventRegistry read
     * and write the same fields.
     */
    val instance: EventRegistry get() = this

    /**
     * Written by both setSupplementaryOffersCardAdapterEvents and its Alt twin, and read by both
     * matching getters, which throw if neither setter has run.
     */
    private var supplementaryOffersCardAdapterEvents: SevenFieldCallback? = null

    /**
     * Set through setRoamingCardAdapterEvents; getRoamingCardAdapterEvents throws until then.
     */
    private var supplementaryOffersRoamingCardAdapterEvents: DetailsCallback? = null

    /**
     * Its getter returns null rather than throwing when no listener is registered.
     */
    private var paymentSchedulerClickListener: app.callback.FiveFieldCallback? = null

    /**
     * Nine TokenCallback filter slots follow, each with its own setter. The call, internet,
     * internet-inclusive and sms getters return null when unset, while the tm, campaign, hybrid,
     * voice-inclusive and sms-inclusive getters throw.
     */
    private var offerFilterCallListener: TokenCallback? = null

    private var offerFilterInternetListener: TokenCallback? = null

    private var offerFilterSmsListener: TokenCallback? = null

    private var offerFilterTmListener: TokenCallback? = null

    private var offerFilterCampaignListener: TokenCallback? = null

    private var offerFilterHybridListener: TokenCallback? = null

    private var offerFilterInternetInclusiveListener: TokenCallback? = null

    private var offerFilterVoiceInclusiveListener: TokenCallback? = null

    private var offerFilterSmsInclusiveListener: TokenCallback? = null

    private var supplementaryOffersFilterEvents: FilterListener? = null

    /**
     * The setter accepts null, so passing null clears the registration; getPaymentEvents returns
     * null rather than throwing.
     */
    private var paymentEvents: SubscriptionListener? = null
    private var tariffRedirectionEvents: app.callback.ErrorMessageCallback? = null

    private var mySubscriptionEvents: ProfileCallback? = null
    /**
     * Created once and never replaced; getOffersMap hands out this same HashMap, so entries one
     * caller puts in are seen by all others.
     */
    private var offersMap: HashMap<String, PairCallback> = HashMap()

    /**
     * Both flags start false and change only through setCardsLoaded and setOffersLoaded; nothing
     * in this object resets them.
     */
    private var cardsLoaded = false
    private var offersLoaded = false

    private var screenEvents: app.callback.StatusCallback? = null

    private var supplementaryOffersAdapterUpdateEvents: OffersStateListener? = null
    private var mySubscriptionsAdapterUpdateEvents: SubscriptionsAdapterUpdateCallback? = null

    /**
     * The JVM accessors are renamed because the property's default getPageIndex/setPageIndex
     * signatures would clash with the explicit functions of the same names below. Both routes
     * touch this one field, which starts at 0.
     */
    @get:JvmName("pageIndexValue") @set:JvmName("pageIndexValue")
    var pageIndex = 0
    private var tariffsSubscriptionsEvents: app.callback.FourFieldCallback? = null
    private var giftsCardAdapterEvents: app.callback.PaymentCallback? = null
    private var fingerPrintScannerToLoginCallBack: RequestCallback? = null

    private var specialOffersCardAdapterEvents: AddressCallback? = null

    private var ctaEvents: AdapterChangeListener? = null


    private var billingEvents: InternetPacksCallback? = null
    private var tariffsResponseEvents: TariffsCallback? = null
    private var notificationsCloserEvents: BackCallback? = null
    private var fnFEditButtonEvents: FnFEditButtonCallback? = null
    private var savedCardsResponse: SavedCardsResponse? = null
    private var signUpEvents: SignUpCallback? = null
    private var signupActivityToolTipEvents: NavigationCallback? = null
    private var rateUsOfflineEvents: LogoutCallback? = null

    private var countryId: String = ""
    private var coreServiceAdapterUpdaterEvents: app.callback.TwoActionCallback? = null
    private var actionBarEvents: ScreenStateListener? = null
    private var actionBarSearchEvents: SearchListener? = null
    private var mobileClassName: String = ""
    private var tariffCardsEvents: TariffCardsCallback? = null

    /**
     * Null until the matching load method runs; the getters unwrap with !! and throw before that.
     */
    private var boldTypeface: Typeface? = null
    private var manatTypeface: Typeface? = null
    private var regularTypeface: Typeface? = null

    private var forgotPasswordToolTipEvents: ActionCallback? = null

    private var homePageResponseEvents: HomePageCallback? = null
    private var mySubscriptionAdapterEvents: MySubscriptionAdapterCallback? = null

    private var seClassName: String = ""
    private var verticalMenuClickListener: SelectionCallback? = null


    /**
     * Each call builds a new Typeface from the app's assets and replaces the cached one, so one
     * call per process is enough before getRegularTypeface is used.
     */
    fun loadRegularTypeface(context: Context) {
        regularTypeface = Typeface.createFromAsset(
            context.assets, "fonts/af/alsschlangesans.otf"
        )
    }

    /**
     * Overwrites any listener registered earlier for this slot; the previous one is no longer
     * reachable from here.
     */
    fun setOfferFilterInternetListener(offerFilterListenerInternet: TokenCallback) {
        EventRegistry.offerFilterInternetListener = offerFilterListenerInternet
    }

    /**
     * Returns null when no internet listener is registered, unlike the tm getter, which throws.
     */
    fun getOfferFilterInternetListener(): TokenCallback? {
        return offerFilterInternetListener
    }

    fun setOfferFilterTmListener(offerFilterListenerTM: TokenCallback) {
        EventRegistry.offerFilterTmListener = offerFilterListenerTM
    }

    fun getOfferFilterInternetInclusiveListener(): TokenCallback? {
        return offerFilterInternetInclusiveListener
    }

    fun setOfferFilterInternetInclusiveListener(offerFilterListenerInternetInclusive: TokenCallback) {
        EventRegistry.offerFilterInternetInclusiveListener =
            offerFilterListenerInternetInclusive
    }

    fun setOfferFilterVoiceInclusiveListener(offerFilterListenerVoiceInclusive: TokenCallback) {
        EventRegistry.offerFilterVoiceInclusiveListener = offerFilterListenerVoiceInclusive
    }

    fun getOfferFilterSmsListener(): TokenCallback? {
        return offerFilterSmsListener
    }

    /**
     * Writes the same field as the pageIndex property; equivalent to assigning it directly.
     */
    fun setPageIndex(pageIndex: Int) {
        EventRegistry.pageIndex = pageIndex
    }

    /**
     * Throws NullPointerException if setOfferFilterSmsInclusiveListener has not been called.
     */
    fun getOfferFilterSmsInclusiveListener(): TokenCallback {
        return offerFilterSmsInclusiveListener!!
    }

    /**
     * Only records the flag; no callback is fired when it changes.
     */
    fun setCardsLoaded(cardsLoaded: Boolean) {
        EventRegistry.cardsLoaded = cardsLoaded
    }

    /**
     * Throws NullPointerException until setOfferFilterTmListener has registered a listener.
     */
    fun getOfferFilterTmListener(): TokenCallback {
        return offerFilterTmListener!!
    }

    fun setOffersLoaded(offersLoaded: Boolean) {
        EventRegistry.offersLoaded = offersLoaded
    }

    fun setOfferFilterCallListener(offerFilterListenerCall: TokenCallback) {
        EventRegistry.offerFilterCallListener = offerFilterListenerCall
    }

    /**
     * Throws if setOfferFilterVoiceInclusiveListener has not run first.
     */
    fun getOfferFilterVoiceInclusiveListener(): TokenCallback {
        return offerFilterVoiceInclusiveListener!!
    }

    fun setPaymentSchedulerClickListener(paymentSchedulerClickListener: app.callback.FiveFieldCallback) {
        EventRegistry.paymentSchedulerClickListener = paymentSchedulerClickListener
    }

    fun getPageIndex(): Int {
        return pageIndex
    }

    fun setOfferFilterHybridListener(offerFilterListenerHybrid: TokenCallback) {
        EventRegistry.offerFilterHybridListener = offerFilterListenerHybrid
    }

    fun setRateUsOfflineEvents(rateUsAndroidOfflineEvents: LogoutCallback) {
        EventRegistry.rateUsOfflineEvents = rateUsAndroidOfflineEvents
    }

    fun isCardsLoaded(): Boolean {
        return cardsLoaded
    }

    /**
     * Accepts null, which clears the stored response.
     */
    fun setSavedCardsResponse(savedCardsResponse: SavedCardsResponse?) {
        EventRegistry.savedCardsResponse = savedCardsResponse
    }

    fun isOffersLoaded(): Boolean {
        return offersLoaded
    }

    fun setSignUpEvents(signUpEvents: SignUpCallback) {
        EventRegistry.signUpEvents = signUpEvents
    }

    fun getPaymentSchedulerClickListener(): app.callback.FiveFieldCallback? {
        return paymentSchedulerClickListener
    }

    fun setSignupActivityToolTipEvents(signupActivityToolTipEvents: NavigationCallback) {
        EventRegistry.signupActivityToolTipEvents = signupActivityToolTipEvents
    }

    /**
     * Throws until setRateUsOfflineEvents registers a callback.
     */
    fun getRateUsOfflineEvents(): LogoutCallback {
        return rateUsOfflineEvents!!
    }

    fun setSupplementaryOffersAdapterUpdateEvents(supplementaryOffersAdapterUpdateEvents: OffersStateListener) {
        EventRegistry.supplementaryOffersAdapterUpdateEvents =
            supplementaryOffersAdapterUpdateEvents
    }

    fun getSignUpEvents(): SignUpCallback? {
        return signUpEvents
    }

    fun setSupplementaryOffersCardAdapterEvents(supplementaryOffersCardAdapterEvents: SevenFieldCallback) {
        EventRegistry.supplementaryOffersCardAdapterEvents = supplementaryOffersCardAdapterEvents
    }

    /**
     * Throws until setSignupActivityToolTipEvents has run.
     */
    fun getSignupActivityToolTipEvents(): NavigationCallback {
        return signupActivityToolTipEvents!!
    }

    fun setSupplementaryOffersFilterEvents(supplementaryOffersFilterEvents: FilterListener) {
        EventRegistry.supplementaryOffersFilterEvents = supplementaryOffersFilterEvents
    }

    /**
     * Throws when neither this slot's setter nor its Alt twin has stored a callback.
     */
    fun getSupplementaryOffersCardAdapterEvents(): SevenFieldCallback {
        return supplementaryOffersCardAdapterEvents!!
    }

    fun setRoamingCardAdapterEvents(supplementaryOffersRoamingCardAdapterEvents: DetailsCallback) {
        EventRegistry.supplementaryOffersRoamingCardAdapterEvents =
            supplementaryOffersRoamingCardAdapterEvents
    }

    /**
     * Throws until setSupplementaryOffersFilterEvents has run.
     */
    fun getSupplementaryOffersFilterEvents(): FilterListener {
        return supplementaryOffersFilterEvents!!
    }

    /**
     * The parameter is nullable, so a screen can pass null to drop its registration; getCtaEvents
     * then returns null.
     */
    fun setCtaEvents(ctaEvents: AdapterChangeListener?) {
        EventRegistry.ctaEvents = ctaEvents
    }

    /**
     * Throws until setRoamingCardAdapterEvents has stored a callback.
     */
    fun getRoamingCardAdapterEvents(): DetailsCallback {
        return supplementaryOffersRoamingCardAdapterEvents!!
    }

    fun setSpecialOffersCardAdapterEvents(supplementarySpecialOffersCardAdapterEvents: AddressCallback) {
        EventRegistry.specialOffersCardAdapterEvents = supplementarySpecialOffersCardAdapterEvents
    }

    fun getCtaEvents(): AdapterChangeListener? {
        return ctaEvents
    }


    /**
     * Writes the same ctaEvents field as setCtaEvents, so whichever runs last wins.
     */
    fun setCtaEventsAlt(ctaEvents5: AdapterChangeListener?) {
        EventRegistry.ctaEvents = ctaEvents5
    }

    fun setSupplementaryOffersCardAdapterEventsAlt(supplementaryOffersCardAdapterEvents: SevenFieldCallback) {
        EventRegistry.supplementaryOffersCardAdapterEvents =
            supplementaryOffersCardAdapterEvents
    }

    /**
     * Reads the same field as getCtaEvents and gives the same result, null when nothing is
     * registered.
     */
    fun getCtaEventsOrNull(): AdapterChangeListener? {
        return ctaEvents
    }

    /**
     * Reads the same field as getSupplementaryOffersCardAdapterEvents and likewise throws when it
     * is unset.
     */
    fun getSupplementaryOffersCardAdapterEventsAlt(): SevenFieldCallback {
        return supplementaryOffersCardAdapterEvents!!
    }


//************************************************************************** Tariffs *******************************************************************************************


    fun setTariffCardsEvents(tariffCardsEvents: TariffCardsCallback) {
        EventRegistry.tariffCardsEvents = tariffCardsEvents
    }

    /**
     * Throws until setSpecialOffersCardAdapterEvents has run.
     */
    fun getSpecialOffersCardAdapterEvents(): AddressCallback {
        return specialOffersCardAdapterEvents!!
    }

    fun setTariffRedirectionEvents(tariffRedirectionFromDashboardEvents: app.callback.ErrorMessageCallback) {
        EventRegistry.tariffRedirectionEvents = tariffRedirectionFromDashboardEvents
    }

    /**
     * Throws until setTariffRedirectionEvents has run.
     */
    fun getTariffRedirectionEvents(): app.callback.ErrorMessageCallback {
        return tariffRedirectionEvents!!
    }

    fun setTariffsResponseEvents(tariffsResponseEvents: TariffsCallback) {
        EventRegistry.tariffsResponseEvents = tariffsResponseEvents
    }

    /**
     * Throws until setTariffsResponseEvents registers a callback.
     */
    fun getTariffsResponseEvents(): TariffsCallback {
        return tariffsResponseEvents!!
    }

    fun setTariffsSubscriptionsEvents(tariffsSubscriptionsEvents: app.callback.FourFieldCallback) {
        EventRegistry.tariffsSubscriptionsEvents = tariffsSubscriptionsEvents
    }

    /**
     * Throws until setTariffsSubscriptionsEvents has run.
     */
    fun getTariffsSubscriptionsEvents(): app.callback.FourFieldCallback {
        return tariffsSubscriptionsEvents!!
    }

    fun setVerticalMenuClickListener(verticalMenuClickListener: SelectionCallback) {
        EventRegistry.verticalMenuClickListener = verticalMenuClickListener
    }

    /**
     * Throws until setVerticalMenuClickListener has run.
     */
    fun getVerticalMenuClickListener(): SelectionCallback {
        return verticalMenuClickListener!!
    }

    /**
     * Loads and replaces the cached typeface in the same way as loadRegularTypeface, feeding
     * getBoldTypeface.
     */
    fun loadBoldTypeface(context: Context) {
        boldTypeface = Typeface.createFromAsset(
            context.assets, "fonts/af/als_schlange_sans_bold.otf"
        )
    }

    fun setActionBarSearchEvents(actionBarSearchEvents: SearchListener) {
        EventRegistry.actionBarSearchEvents = actionBarSearchEvents
    }

    /**
     * Accepts null so the action bar listener can be cleared; getActionBarEvents then returns
     * null.
     */
    fun setActionBarEvents(actionBarEvents: ScreenStateListener?) {
        EventRegistry.actionBarEvents = actionBarEvents
    }

    /**
     * Throws NullPointerException if loadBoldTypeface was never called in this process.
     */
    fun getBoldTypeface(): Typeface {
        return boldTypeface!!
    }

    /**
     * Loads the file that getManatTypeface reads back, replacing the cached typeface on each call.
     */
    fun loadManatTypeface(context: Context) {
        manatTypeface = Typeface.createFromAsset(
            context.assets, "fonts/af/manatfb.otf"
        )
    }

    /**
     * Throws NullPointerException if loadRegularTypeface has not run in this process.
     */
    fun getRegularTypeface(): Typeface {
        return regularTypeface!!
    }

    /**
     * Stores the string as given, with no check on its content.
     */
    fun setMobileClassName(CLASS_NAME_M: String) {
        EventRegistry.mobileClassName = CLASS_NAME_M
    }

    /**
     * Nullable result; callers must handle the case where no listener is registered.
     */
    fun getActionBarSearchEvents(): SearchListener? {
        return actionBarSearchEvents
    }

    fun setSeClassName(CLASS_NAME_SE: String) {
        EventRegistry.seClassName = CLASS_NAME_SE
    }

    fun getActionBarEvents(): ScreenStateListener? {
        return actionBarEvents
    }

    fun setCoreServiceAdapterUpdaterEvents(coreServiceAdapterUpdaterEvents: app.callback.TwoActionCallback) {
        EventRegistry.coreServiceAdapterUpdaterEvents = coreServiceAdapterUpdaterEvents
    }

    /**
     * Throws NullPointerException if loadManatTypeface has not run.
     */
    fun getManatTypeface(): Typeface {
        return manatTypeface!!
    }

    fun setCountryId(countryId: String) {
        EventRegistry.countryId = countryId
    }

    fun getMobileClassName(): String {
        return mobileClassName
    }

    /**
     * The change-password encryption key and IV are hidden keys the code does not hold; like
     * seClassName and mobileClassName they stay "" (nothing sets them), so encryption fails and
     * ChangePasswordViewModel sends its fields as "".
     */
    private var encryptionKey: String = ""
    private var encryptionIv: String = ""

    fun getEncryptionKey(): String {
        return encryptionKey
    }

    fun getEncryptionIv(): String {
        return encryptionIv
    }

    /**
     * Nullable setter; null clears the screen-status listener.
     */
    fun setScreenEvents(screenEvents: app.callback.StatusCallback?) {
        EventRegistry.screenEvents = screenEvents
    }

    fun getSeClassName(): String {
        return seClassName
    }

    fun setFingerPrintScannerToLoginCallBack(fingerPrintScannerToLoginCallBack: RequestCallback) {
        EventRegistry.fingerPrintScannerToLoginCallBack = fingerPrintScannerToLoginCallBack
    }

    /**
     * Throws until setCoreServiceAdapterUpdaterEvents has run.
     */
    fun getCoreServiceAdapterUpdaterEvents(): app.callback.TwoActionCallback {
        return coreServiceAdapterUpdaterEvents!!
    }

    fun setFnFEditButtonEvents(fnFEditButtonEvents: FnFEditButtonCallback) {
        EventRegistry.fnFEditButtonEvents = fnFEditButtonEvents
    }

    fun getCountryId(): String {
        return countryId
    }

    fun setForgotPasswordToolTipEvents(forgotPasswordActivityToolTipEvents: ActionCallback) {
        EventRegistry.forgotPasswordToolTipEvents = forgotPasswordActivityToolTipEvents
    }

    fun getScreenEvents(): app.callback.StatusCallback? {
        return screenEvents
    }

    fun setGiftsCardAdapterEvents(giftsCardAdapterEvents: app.callback.PaymentCallback) {
        EventRegistry.giftsCardAdapterEvents = giftsCardAdapterEvents
    }

    /**
     * Throws until setFingerPrintScannerToLoginCallBack has run.
     */
    fun getFingerPrintScannerToLoginCallBack(): RequestCallback {
        return fingerPrintScannerToLoginCallBack!!
    }

    fun setHomePageResponseEvents(homePageResponseEvents: HomePageCallback) {
        EventRegistry.homePageResponseEvents = homePageResponseEvents
    }

    /**
     * Throws until setFnFEditButtonEvents has run.
     */
    fun getFnFEditButtonEvents(): FnFEditButtonCallback {
        return fnFEditButtonEvents!!
    }

    /**
     * Throws until setForgotPasswordToolTipEvents has run.
     */
    fun getForgotPasswordToolTipEvents(): ActionCallback {
        return forgotPasswordToolTipEvents!!
    }

    /**
     * Nullable setter; getBillingEvents returns null before any registration and after clearing.
     */
    fun setBillingEvents(billingEvents: InternetPacksCallback?) {
        EventRegistry.billingEvents = billingEvents
    }

    /**
     * Throws until setGiftsCardAdapterEvents has run.
     */
    fun getGiftsCardAdapterEvents(): app.callback.PaymentCallback {
        return giftsCardAdapterEvents!!
    }

    /**
     * Nullable setter, paired with the nullable getPaymentEvents.
     */
    fun setPaymentEvents(paymentEvents: SubscriptionListener?) {
        EventRegistry.paymentEvents = paymentEvents
    }

    /**
     * Returns the live map itself, not a copy, so changes made through it stay in the registry for
     * the life of the process.
     */
    fun getOffersMap(): HashMap<String, PairCallback> {
        return offersMap
    }

    /**
     * Returns null until setHomePageResponseEvents runs.
     */
    fun getHomePageResponseEvents(): HomePageCallback? {
        return homePageResponseEvents
    }

    fun setMySubscriptionAdapterEvents(mySubscriptionAdapterEvents: MySubscriptionAdapterCallback) {
        EventRegistry.mySubscriptionAdapterEvents = mySubscriptionAdapterEvents
    }

    fun getPaymentEvents(): SubscriptionListener? {
        return paymentEvents
    }

    fun setMySubscriptionEvents(mySubscriptionEvents: ProfileCallback) {
        EventRegistry.mySubscriptionEvents = mySubscriptionEvents
    }

    fun setMySubscriptionsAdapterUpdateEvents(mySubscriptionsAdapterUpdateEvents: SubscriptionsAdapterUpdateCallback) {
        EventRegistry.mySubscriptionsAdapterUpdateEvents = mySubscriptionsAdapterUpdateEvents
    }

    fun getBillingEvents(): InternetPacksCallback? {
        return billingEvents
    }

    fun setNotificationsCloserEvents(notificationsCloserEvents: BackCallback) {
        EventRegistry.notificationsCloserEvents = notificationsCloserEvents
    }

    /**
     * Throws until setMySubscriptionEvents has run.
     */
    fun getMySubscriptionEvents(): ProfileCallback {
        return mySubscriptionEvents!!
    }

    fun getNotificationsCloserEvents(): BackCallback? {
        return notificationsCloserEvents
    }

    /**
     * Throws until setMySubscriptionAdapterEvents has run.
     */
    fun getMySubscriptionAdapterEvents(): MySubscriptionAdapterCallback {
        return mySubscriptionAdapterEvents!!
    }

    fun getOfferFilterCallListener(): TokenCallback? {
        return offerFilterCallListener
    }

    fun setOfferFilterCampaignListener(offerFilterListenerCampaign: TokenCallback) {
        EventRegistry.offerFilterCampaignListener = offerFilterListenerCampaign
    }

    /**
     * Throws until setOfferFilterCampaignListener has run.
     */
    fun getOfferFilterCampaignListener(): TokenCallback {
        return offerFilterCampaignListener!!
    }

    /**
     * Throws until setOfferFilterHybridListener has run.
     */
    fun getOfferFilterHybridListener(): TokenCallback {
        return offerFilterHybridListener!!
    }

    fun setOfferFilterSmsListener(offerFilterListenerSms: TokenCallback) {
        EventRegistry.offerFilterSmsListener = offerFilterListenerSms
    }

    fun setOfferFilterSmsInclusiveListener(offerFilterListenerSmsInclusive: TokenCallback) {
        EventRegistry.offerFilterSmsInclusiveListener = offerFilterListenerSmsInclusive
    }

}
