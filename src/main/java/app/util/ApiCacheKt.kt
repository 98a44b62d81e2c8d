/*
 * Caches API responses and a few flags and values in the app's local storage, with one save and
 * one read function per response type, plus two objects that forward to some of them. Most
 * response keys are an endpoint path followed by the current language and the MSISDN from the
 * stored customer data. A save and its matching read therefore only meet while both the language
 * and the saved customer data are unchanged, and getMsisdn2 and getCustomerData run on every keyed
 * call. Login resume, FCM, customer data, user accounts, picture URL and the screen and session
 * flags use fixed keys shared by every account and language. Many saves then log by calling the
 * matching getter, which reads the entry straight back.
 */
package app.util

import strings.StringUtils.isNotEmpty
import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.helperpojo.UserAccounts
import com.talnotia.api.pojo.response.contactusresponse.ContactUsResponse
import com.talnotia.api.pojo.response.coreservices.CoreServicesResponse
import com.talnotia.api.pojo.response.customerdata.CustomerData
import com.talnotia.api.pojo.response.exchangeservicesvaluesresponse.ExchangeServicesValuesResponse
import com.talnotia.api.pojo.response.faqresponse.FAQResponse
import com.talnotia.api.pojo.response.fcmtoken.FCMResponse
import com.talnotia.api.pojo.response.gethomepageresponse.GetHomePageResponse
import com.talnotia.api.pojo.response.internetpackresponse.InternetPacksResponse
import com.talnotia.api.pojo.response.loginappresumeresponse.LoginAppResumeResponse
import com.talnotia.api.pojo.response.menuresponse.MenuResponse
import com.talnotia.api.pojo.response.mysubscriptions.response.MySubscriptionResponse
import com.talnotia.api.pojo.response.storelocator.StoreLocatorResponse
import com.talnotia.api.pojo.response.supplementaryoffers.response.SupplementaryResponse
import com.talnotia.api.pojo.response.tariffsresponse.TariffsResponse

/**
 * The key must match the one built in getHomePageResponseFrom and clearHomePage character for
 * character; for language "en" and MSISDN "12345" it is "homepageservices/gethomepageen12345".
 */
fun saveHomePageResponse(getHomePageResponse: GetHomePageResponse) {
    val key = "homepageservices/gethomepage${ProjectApplication.localeManager.language}${getMsisdn2()}"
    Logger.logError("homePagekeyX","SETkey:::$key","setHomePageResponseToLocalPreferences","setHomePageResponseToLocalPreferences")
    ProjectApplication.instance.localStorage.save(
        key, getHomePageResponse
    )
}

/**
 * getInternetPacks and getInternetPacksFromStore both read the entry this writes, so changing this
 * key string means changing it in both of them too.
 */
fun saveInternetPacks( internetPacksResponse: InternetPacksResponse) {
    val key = "supplementaryofferings/getinternetofferings${ProjectApplication.localeManager.language}${getMsisdn2()}"
    ProjectApplication.instance.localStorage.save(
        key, internetPacksResponse
    )
    // Logging reads back through getInternetPacks, so every save does a second storage read before
    // returning.
    Logger.logError("subSSups","savedsups:::${getInternetPacks()}","setSupplementaryOffersDataToLocalPreferences","setSupplementaryOffersDataToLocalPreferences")
}

/**
 * Read back by isSessionFlagSet, which treats a missing value as false.
 */
fun setSessionFlag(flag:Boolean){
    ProjectApplication.instance.localStorage.putBoolean(
        ProjectApplication.instance.localStorage.sessionFlagKey, flag
    )
}

/**
 * The key is fixed, so one resume response is kept for the whole device rather than one per
 * account or language, and each save replaces the last.
 */
fun saveLoginAppResume(loginResponse: LoginAppResumeResponse) {
    ProjectApplication.instance.localStorage.save(
        "customerservices/appresume", loginResponse
    )
    Logger.logError("dataResumeSaved","savedData:::${getLoginAppResume()}","setLoginAppResumeDataToLocalPreferences","setLoginAppResumeDataToLocalPreferences")
}


fun saveMenu( menuResponse: MenuResponse) {
    // The menu key has the language and the MSISDN, so a language switch reads the menu cached for
    // the current language.
    val key = "menus/getappmenu${ProjectApplication.localeManager.language}${getMsisdn2()}"
    ProjectApplication.instance.localStorage.save(
        key, menuResponse
    )
}

/**
 * Logging reads the entry back through getMySubscriptions, so the key here and there must stay
 * identical.
 */
fun saveMySubscriptions(mySubscriptionResponse: MySubscriptionResponse) {
    val key = "mysubscriptions/getsubscriptions${ProjectApplication.localeManager.language}${getMsisdn2()}"
    ProjectApplication.instance.localStorage.save(
        key, mySubscriptionResponse
    )
    Logger.logError("subSSaved","savedSubs:::${getMySubscriptions()}","setMySubscriptionsDataToLocalPreferences","setMySubscriptionsDataToLocalPreferences")
}

/**
 * getPictureUrl returns "" until this has been called.
 */
fun savePictureUrl(picturePathURL: String) {
    ProjectApplication.instance.localStorage.putString(
        ProjectApplication.instance.localStorage.pictureUrlKey, picturePathURL
    )
}

fun saveStoreLocator( storeLocatorResponseResponse: StoreLocatorResponse) {
    val key = "generalservices/getstoresdetails${ProjectApplication.localeManager.language}${getMsisdn2()}"
    ProjectApplication.instance.localStorage.save(
        key, storeLocatorResponseResponse
    )
    Logger.logError("subSSups","savedStoreLocator:::${getStoreLocator()}","setStoreLocatorCachedDataToLocalPreferences","setStoreLocatorCachedDataToLocalPreferences")
}


/**
 * Shares the "supplementaryofferings/" prefix with the internet packs key and differs only in the
 * "getsupplementaryofferings" segment.
 */
fun saveSupplementaryOffers(supplementaryResponse: SupplementaryResponse) {
    val key = "supplementaryofferings/getsupplementaryofferings${ProjectApplication.localeManager.language}${getMsisdn2()}"
    ProjectApplication.instance.localStorage.save(
        key, supplementaryResponse
    )
    Logger.logError("subSSups","savedsups:::${getSupplementaryOffers()}","setSupplementaryOffersDataToLocalPreferences","setSupplementaryOffersDataToLocalPreferences")
}

fun saveTariffs( tariffsResponse: TariffsResponse) {
    val key = "tariffservices/gettariffdetails${ProjectApplication.localeManager.language}${getMsisdn2()}"
    ProjectApplication.instance.localStorage.save(
        key, tariffsResponse
    )
}

fun saveCoreServices( coreServicesResponse: CoreServicesResponse) {
    val key = "coreservices/getcoreservices${ProjectApplication.localeManager.language}${getMsisdn2()}"
    ProjectApplication.instance.localStorage.save(
        key, coreServicesResponse
    )
    Logger.logError("subSSups","savedvas:::${getCoreServices()}","setPriveDorDataToLocalPreferences","setPriveDorDataToLocalPreferences")
}

/**
 * The language and MSISDN are taken at call time, so after a language switch this reads the entry
 * saved under the new language, not the last one saved.
 */
fun getContactUs(): ContactUsResponse {
    val key = "generalservices/getcontactusdetails${ProjectApplication.localeManager.language}${getMsisdn2()}"
    val getSubs = ProjectApplication.instance.localStorage.get(
        key, ContactUsResponse::class.java
    )
    Logger.logError("subSSups","getSups:::$getSubs","getContactUsFromLocalPreferences","getContactUsFromLocalPreferences")
    return getSubs
}

/**
 * Returns the MSISDN of the stored customer data, or "" when it is null or empty. With "", every
 * keyed entry ends in the language alone, e.g. "menus/getappmenuen", so entries saved before
 * customer data exists are not found once it does. Each of the up to three getCustomerData calls
 * here reads storage again.
 */
fun getMsisdn2(): String {
    return if (getCustomerData().msisdn != null && isNotEmpty(
            getCustomerData().msisdn
        )
    ) {
        getCustomerData().msisdn!!
    }else{
        ""
    }
}

/**
 * Customer data is the source of the MSISDN in most cache keys, so saving different customer data
 * redirects every later keyed read and write.
 */
fun getCustomerData(): CustomerData {
    return ProjectApplication.instance.localStorage.get(
        ProjectApplication.instance.localStorage.customerDataKey, CustomerData::class.java
    )
}

/**
 * "o", in any case, selects the offers screen key, and every other string, including "", selects
 * the default screen key. An unset flag reads as true. setScreenFlag uses the same mapping, so the
 * two must change together.
 */
fun isScreenFlagSet(screenKey: String): Boolean {
    val key = if (screenKey.equals("o", ignoreCase = true)) ProjectApplication.instance.localStorage.offersScreenKey else ProjectApplication.instance.localStorage.defaultScreenKey
    return ProjectApplication.instance.localStorage.getBoolean(
        key, true
    )
}

fun getExchangeServiceValues(): ExchangeServicesValuesResponse {
    val key = "generalservices/exchangeservicevalues${ProjectApplication.localeManager.language}${getMsisdn2()}"
    val getSubs = ProjectApplication.instance.localStorage.get(
        key, ExchangeServicesValuesResponse::class.java
    )
    Logger.logError("subSSups","getExchangeService:::$getSubs","getExchangeServiceCachedDataToLocalPreferences","getExchangeServiceCachedDataToLocalPreferences")
    return getSubs
}

fun getFaq(): FAQResponse {
    val key = "generalservices/getfaqs${ProjectApplication.localeManager.language}${getMsisdn2()}"
    val getSubs = ProjectApplication.instance.localStorage.get(
        key, FAQResponse::class.java
    )
    Logger.logError("subSSups","getfaq:::$getSubs","getFAQCachedDataToLocalPreferences","getFAQCachedDataToLocalPreferences")
    return getSubs
}

fun getFcmResponse(): FCMResponse {
    return ProjectApplication.instance.localStorage.get("notifications/addfcm",FCMResponse::class.java)
}

/**
 * where only goes into the log as the caller's location; it has no effect on the key or the
 * result.
 */
fun getHomePageResponseFrom( where:String): GetHomePageResponse {
    val key = "homepageservices/gethomepage${ProjectApplication.localeManager.language}${getMsisdn2()}"
    Logger.logError("homePagekeyX","GETkey:::$key",where,"getHomePageResponseFromLocalPreferences")
    return ProjectApplication.instance.localStorage.get(
        key, GetHomePageResponse::class.java
    )
}

fun getInternetPacks(): InternetPacksResponse {
    val key = "supplementaryofferings/getinternetofferings${ProjectApplication.localeManager.language}${getMsisdn2()}"
    val getSubs = ProjectApplication.instance.localStorage.get(
        key, InternetPacksResponse::class.java
    )
    Logger.logError("subSSups","getSups:::$getSubs","getSupplementaryOffersFromLocalPreferences","getSupplementaryOffersFromLocalPreferences")
    return getSubs
}


/**
 * Builds the same key and reads the same entry as getInternetPacks.
 */
fun getInternetPacksFromStore(): InternetPacksResponse {
    val key = "supplementaryofferings/getinternetofferings${ProjectApplication.localeManager.language}${getMsisdn2()}"
    val getSubs = ProjectApplication.instance.localStorage.get(
        key, InternetPacksResponse::class.java
    )
    Logger.logError("subSSups","getSups:::$getSubs","getSupplementaryOffersFromLocalPreferences","getSupplementaryOffersFromLocalPreferences")
    return getSubs
}

/**
 * Defaults to false, so a fresh install or cleared storage reports no session.
 */
fun isSessionFlagSet():Boolean{
    return ProjectApplication.instance.localStorage.getBoolean(
        ProjectApplication.instance.localStorage.sessionFlagKey, false
    )
}

fun getLoginAppResume(): LoginAppResumeResponse {
    return ProjectApplication.instance.localStorage.get(
        "customerservices/appresume", LoginAppResumeResponse::class.java
    )
}

fun getMenu(): MenuResponse {
    val key = "menus/getappmenu${ProjectApplication.localeManager.language}${getMsisdn2()}"
    return ProjectApplication.instance.localStorage.get(
        key, MenuResponse::class.java
    )
}

fun getMySubscriptions(): MySubscriptionResponse {
    val key = "mysubscriptions/getsubscriptions${ProjectApplication.localeManager.language}${getMsisdn2()}"
    val getSubs = ProjectApplication.instance.localStorage.get(
        key, MySubscriptionResponse::class.java
    )
    Logger.logError("subSSaved","getSubs:::$getSubs","getMySubscriptionsFromLocalPreferences","getMySubscriptionsFromLocalPreferences")
    return getSubs
}

/**
 * Falls back to "" when no URL has been saved.
 */
fun getPictureUrl(): String {
    return ProjectApplication.instance.localStorage.getString(
        ProjectApplication.instance.localStorage.pictureUrlKey, ""
    )!!
}

fun getStoreLocator(): StoreLocatorResponse {
    val key = "generalservices/getstoresdetails${ProjectApplication.localeManager.language}${getMsisdn2()}"
    val getSubs = ProjectApplication.instance.localStorage.get(
        key, StoreLocatorResponse::class.java
    )
    Logger.logError("subSSups","getStoreLocator:::$getSubs","getStoreLocatorCachedDataToLocalPreferences","getStoreLocatorCachedDataToLocalPreferences")
    return getSubs
}

fun getSupplementaryOffers(): SupplementaryResponse {
    val key = "supplementaryofferings/getsupplementaryofferings${ProjectApplication.localeManager.language}${getMsisdn2()}"
    val getSubs = ProjectApplication.instance.localStorage.get(
        key, SupplementaryResponse::class.java
    )
    Logger.logError("subSSups","getSups:::$getSubs","getSupplementaryOffersFromLocalPreferences","getSupplementaryOffersFromLocalPreferences")
    return getSubs
}

fun getTariffs(): TariffsResponse {
    val key = "tariffservices/gettariffdetails${ProjectApplication.localeManager.language}${getMsisdn2()}"
    return ProjectApplication.instance.localStorage.get(
        key, TariffsResponse::class.java
    )
}

/**
 * The key is fixed and shared by all accounts; handleLogout in LogoutUtilKt.kt reads this list and
 * either rewrites it or clears all storage.
 */
fun getUserAccounts(): UserAccounts {
    val key = ProjectApplication.instance.localStorage.userAccountsKey
    return ProjectApplication.instance.localStorage.get(key,UserAccounts::class.java)
}

fun getCoreServices(): CoreServicesResponse {
    val key = "coreservices/getcoreservices${ProjectApplication.localeManager.language}${getMsisdn2()}"
    val getSubs = ProjectApplication.instance.localStorage.get(
        key, CoreServicesResponse::class.java
    )
    Logger.logError("subSSups","getfvas:::$getSubs","getPriveDorDataToLocalPreferences","getPriveDorDataToLocalPreferences")
    return getSubs
}

/**
 * Removes only the home page entry for the current language and MSISDN; entries under other
 * languages or numbers stay.
 */
fun clearHomePage(){
    val key = "homepageservices/gethomepage${ProjectApplication.localeManager.language}${getMsisdn2()}"
    ProjectApplication.instance.localStorage.remove(
        key
    )
}

/**
 * Logging reads the entry back with getContactUs, which rebuilds the key from the same language
 * and MSISDN.
 */
fun saveContactUs( contactUsResponse: ContactUsResponse) {
    val key = "generalservices/getcontactusdetails${ProjectApplication.localeManager.language}${getMsisdn2()}"
    ProjectApplication.instance.localStorage.save(
        key, contactUsResponse
    )
    Logger.logError("subSSups","savedcon:::${getContactUs()}","setContactUsDataToLocalPreferences","setContactUsDataToLocalPreferences")

}

/**
 * Per-account responses saved before this have an empty MSISDN in their keys and are no longer
 * found once customer data with a number is stored.
 */
fun saveCustomerData(customerData: CustomerData) {
    ProjectApplication.instance.localStorage.save(
        ProjectApplication.instance.localStorage.customerDataKey, customerData
    )
}

/**
 * Mirrors the key choice in isScreenFlagSet: "o" in any case sets the offers flag, and anything
 * else sets the default flag.
 */
fun setScreenFlag(flag: Boolean, screenKey: String) {
    val key = if (screenKey.equals("o", ignoreCase = true)) ProjectApplication.instance.localStorage.offersScreenKey else ProjectApplication.instance.localStorage.defaultScreenKey
    ProjectApplication.instance.localStorage.putBoolean(
        key, flag
    )
}

fun saveExchangeServiceValues( exchangeServiceResponse: ExchangeServicesValuesResponse) {
    val key = "generalservices/exchangeservicevalues${ProjectApplication.localeManager.language}${getMsisdn2()}"
    ProjectApplication.instance.localStorage.save(
        key, exchangeServiceResponse
    )
    Logger.logError("subSSups","savedExchangeService:::${getExchangeServiceValues()}","setExchangeServiceCachedDataToLocalPreferences","setExchangeServiceCachedDataToLocalPreferences")
}

fun saveFaq(fAQResponse: FAQResponse) {
    val key = "generalservices/getfaqs${ProjectApplication.localeManager.language}${getMsisdn2()}"
    ProjectApplication.instance.localStorage.save(
        key, fAQResponse
    )
    Logger.logError("subSSups","savedfaq:::${getFaq()}","setFAQCachedDataToLocalPreferences","setFAQCachedDataToLocalPreferences")
}

/**
 * The key is fixed like the login resume entry; getFcmResponse reads it, and
 * UserSessionStore.saveFcmToken forwards here.
 */
fun saveFcmResponse(fcmResponse: FCMResponse) {
    ProjectApplication.instance.localStorage.save(
        "notifications/addfcm", fcmResponse
    )
}

/**
 * Object forms of the cache functions above, for callers that address them through a holder.
 */
object ApiCache {
    fun clearHomePage() = app.util.clearHomePage()
}

/**
 * Forwards each call unchanged to the top-level function of the same name, except saveFcmToken,
 * which calls saveFcmResponse.
 */
object UserSessionStore {
    fun getCustomerData() = app.util.getCustomerData()
    fun getExchangeServiceValues() = app.util.getExchangeServiceValues()
    fun saveExchangeServiceValues(exchangeServiceResponse: ExchangeServicesValuesResponse) =
        app.util.saveExchangeServiceValues(exchangeServiceResponse)
    fun getFcmResponse() = app.util.getFcmResponse()
    fun saveFcmToken(fcmResponse: FCMResponse) = saveFcmResponse(fcmResponse)
    fun getLoginAppResume() = app.util.getLoginAppResume()
    fun isSessionFlagSet() = app.util.isSessionFlagSet()
    fun setSessionFlag(flag: Boolean) = app.util.setSessionFlag(flag)
}
