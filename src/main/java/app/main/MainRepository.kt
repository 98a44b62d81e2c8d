/*
 * Passes the main screen's network calls to ApiClient.instance.serverApi: push token, home page,
 * menus, tariffs, offers, surveys, rate-us, help settings, app resume and logout. Each method
 * hands its argument, if any, to exactly one endpoint and returns that endpoint's Observable
 * unchanged. The client is looked up on every call. Nothing here subscribes, schedules, caches or
 * maps errors, so callers own threading, disposal and response checks.
 */
package app.main

import app.api.ApiClient
import com.talnotia.api.pojo.request.AppResumeRequest
import com.talnotia.api.pojo.request.FCMRequest
import com.talnotia.api.pojo.request.GetHomePageRequest
import com.talnotia.api.pojo.request.GetRateUsRequest
import com.talnotia.api.pojo.request.LogoutRequest
import com.talnotia.api.pojo.request.MenuRequest
import com.talnotia.api.pojo.request.SupplementaryOfferSubscribeRequest
import com.talnotia.api.pojo.request.SupplementaryOffersRequest
import com.talnotia.api.pojo.request.TariffSubscribeRequest
import com.talnotia.api.pojo.request.TariffsRequest
import com.talnotia.api.pojo.response.fcmtoken.FCMResponse
import com.talnotia.api.pojo.response.gethomepageresponse.GetHomePageResponse
import com.talnotia.api.pojo.response.getrateusresponse.GetRateUsResponse
import com.talnotia.api.pojo.response.inappsurvey.InAppSurvey
import com.talnotia.api.pojo.response.inappsurvey.UploadSurvey
import com.talnotia.api.pojo.response.internetpackresponse.InternetPacksResponse
import com.talnotia.api.pojo.response.loginappresumeresponse.LoginAppResumeResponse
import com.talnotia.api.pojo.response.logoutresponse.LogOutResponse
import com.talnotia.api.pojo.response.menuresponse.MenuResponse
import com.talnotia.api.pojo.response.mysubscriptions.successresponse.MySubscriptionsSuccessAfterOfferSubscribeResponse
import com.talnotia.api.pojo.response.notificationscountresponse.NotificationsCountResponse
import com.talnotia.api.pojo.response.rateusbeforeredirectionresponse.RateUsBeforeRedirectingToPlayStoreRespone
import com.talnotia.api.pojo.response.requesthelp.GetRequestHelpSettingsResponse
import com.talnotia.api.pojo.response.supplementaryoffers.response.SupplementaryResponse
import com.talnotia.api.pojo.response.tariffsresponse.TariffsResponse
import com.talnotia.api.pojo.response.tariffsubscriptionresponse.TariffSubscriptionResponse
import io.reactivex.Observable

class MainRepository {

    fun sendFcmToken(fcmRequest: FCMRequest): Observable<FCMResponse> {

        return ApiClient
            .instance
            .serverApi
            .requestFCMTokenSentToServerService(fcmRequest)
    }

    /**
     * This uses the same SupplementaryOffersRequest type as getSupplementaryOffers but calls
     * requestInternetOffers and yields InternetPacksResponse, so one request shape serves both
     * lists.
     */
    fun getInternetPacks(supplementaryOffersRequest: SupplementaryOffersRequest): Observable<InternetPacksResponse> {

        return ApiClient
            .instance
            .serverApi
            .requestInternetOffers(supplementaryOffersRequest)
    }

    /**
     * This shares GetRateUsRequest with getRateUs but hits a different endpoint with a different
     * response type, so the method, not the request, decides which call is made.
     */
    fun rateUsBeforeRedirect(
        getRateUsRequest: GetRateUsRequest
    ): Observable<RateUsBeforeRedirectingToPlayStoreRespone> {

        return ApiClient
            .instance
            .serverApi
            .requestRateUsBeforeRedirectingToPlayStore(getRateUsRequest)
    }

    /**
     * The response type here, TariffSubscriptionResponse, differs from the one
     * subscribeToSupplementaryOffer returns, so callers handle the two subscription results
     * separately.
     */
    fun subscribeToTariff(
        tariffSubscribeRequest: TariffSubscribeRequest
    ): Observable<TariffSubscriptionResponse> {

        return ApiClient
            .instance
            .serverApi
            .requestSubscribeToTariff(tariffSubscribeRequest)
    }

    fun subscribeToSupplementaryOffer(
        supplementaryOfferSubscribeRequest: SupplementaryOfferSubscribeRequest
    ): Observable<MySubscriptionsSuccessAfterOfferSubscribeResponse> {

        return ApiClient
            .instance
            .serverApi
            .subscribeToSupplementaryOffer(supplementaryOfferSubscribeRequest)
    }

    /**
     * This takes no request object, and saveSurvey returns the same InAppSurvey type after sending
     * an UploadSurvey.
     */
    fun getSurveys(): Observable<InAppSurvey> {

        return ApiClient.instance
            .serverApi
            .requestGetSurveys()
    }

    fun appResume(appResumeRequest: AppResumeRequest): Observable<LoginAppResumeResponse> {

        return ApiClient
            .instance
            .serverApi
            .requestAppResume(appResumeRequest)
    }

    fun getHomePage(getHomePageRequest: GetHomePageRequest): Observable<GetHomePageResponse> {

        return ApiClient.instance.serverApi.requestGetHomePage(getHomePageRequest)
    }

    /**
     * Like getSurveys and getHelpRequestSettings, this passes no request object to its endpoint.
     */
    fun getNotificationsCount(): Observable<NotificationsCountResponse> {

        return ApiClient.instance.serverApi.requestGetNotificationsCount()
    }

    /**
     * This is the plain rate-us fetch; rateUsBeforeRedirect uses the same request type against
     * another endpoint.
     */
    fun getRateUs(getRateUsRequest: GetRateUsRequest): Observable<GetRateUsResponse> {

        return ApiClient.instance.serverApi.requestGetRateUs(getRateUsRequest)
    }

    fun getTariffs(tariffsRequest: TariffsRequest): Observable<TariffsResponse> {

        return ApiClient.instance.serverApi.requestGetTariffs(tariffsRequest)
    }

    fun getHelpRequestSettings(): Observable<GetRequestHelpSettingsResponse> {

        return ApiClient.instance.serverApi.requestForGetHelpRequestSettings()
    }

    /**
     * This only issues the logout call, and no local preferences or session values are cleared
     * here.
     */
    fun logOut(logoutRequest: LogoutRequest): Observable<LogOutResponse> {

        return ApiClient.instance.serverApi.requestLogOut(logoutRequest)
    }

    fun getMenus(menuRequest: MenuRequest): Observable<MenuResponse> {

        return ApiClient.instance.serverApi.requestMenus(menuRequest)
    }

    fun getSupplementaryOffers(
        supplementaryOffersRequest: SupplementaryOffersRequest
    ): Observable<SupplementaryResponse> {

        return ApiClient.instance
            .serverApi.requestSupplementaryOffers(supplementaryOffersRequest)
    }

    /**
     * The result reuses the InAppSurvey type from getSurveys rather than a dedicated save
     * response.
     */
    fun saveSurvey(uploadSurvey: UploadSurvey): Observable<InAppSurvey> {

        return ApiClient.instance.serverApi.saveInAppSurvey(uploadSurvey)
    }
}
