/*
 * Declares the app's HTTP contract as a Retrofit service: each method maps to one POST endpoint,
 * resolved against the base URL given when the Retrofit instance is built, and returns an RxJava
 * Observable of the decoded reply. A request object passed with @Body is serialized by the
 * configured converter. Methods without a parameter send an empty body. Nothing is sent until an
 * Observable is subscribed, and each subscription sends a fresh request. uploadimage and
 * changesupplementaryoffering are each reached by two methods, and several request and response
 * types are shared, so editing one type changes every call that uses it.
 */
package com.talnotia.api

import com.talnotia.api.pojo.request.AddFnfRequest
import com.talnotia.api.pojo.request.AddPaymentSchedulerRequest
import com.talnotia.api.pojo.request.AppResumeRequest
import com.talnotia.api.pojo.request.ChangeBillingRequest
import com.talnotia.api.pojo.request.ChangePasswordRequest
import com.talnotia.api.pojo.request.CheckAppUpdateRequest
import com.talnotia.api.pojo.request.CoreServiceProcessRequest
import com.talnotia.api.pojo.request.CoreServicesRequest
import com.talnotia.api.pojo.request.DeleteFastPaymentRequest
import com.talnotia.api.pojo.request.DeleteFnfRequest
import com.talnotia.api.pojo.request.DeleteSavedCardRequest
import com.talnotia.api.pojo.request.ExchangeServiceRequest
import com.talnotia.api.pojo.request.ExchangeServiceValuesRequest
import com.talnotia.api.pojo.request.FCMRequest
import com.talnotia.api.pojo.request.FnFRequest
import com.talnotia.api.pojo.request.ForgotPasswordRequest
import com.talnotia.api.pojo.request.GetHomePageRequest
import com.talnotia.api.pojo.request.GetLoanRequest
import com.talnotia.api.pojo.request.GetRateUsRequest
import com.talnotia.api.pojo.request.InitiatePaymentRequest
import com.talnotia.api.pojo.request.LoginRequest
import com.talnotia.api.pojo.request.LogoutRequest
import com.talnotia.api.pojo.request.MakePaymentRequest
import com.talnotia.api.pojo.request.MenuRequest
import com.talnotia.api.pojo.request.MoneyTransferRequest
import com.talnotia.api.pojo.request.MyBonusRequest
import com.talnotia.api.pojo.request.MySubscriptionRequest
import com.talnotia.api.pojo.request.EvreVanMigrationRequest
import com.talnotia.api.pojo.request.EvreVanSubscriptionsRequest
import com.talnotia.api.pojo.request.OTPRequest
import com.talnotia.api.pojo.request.OTPVerifyRequest
import com.talnotia.api.pojo.request.OperationsHistoryRequest
import com.talnotia.api.pojo.request.PaymentHistoryRequest
import com.talnotia.api.pojo.request.ProfilePictureUploadRequest
import com.talnotia.api.pojo.request.RequestHelpApproveDeclineRequest
import com.talnotia.api.pojo.request.RequestHelpBlacklistRequest
import com.talnotia.api.pojo.request.RequestHelpDeleteRequest
import com.talnotia.api.pojo.request.RequestHelpGenerateRequest
import com.talnotia.api.pojo.request.RequestHelpRemoveBlacklistRequest
import com.talnotia.api.pojo.request.RequestHelpUpdateSettingsRequest
import com.talnotia.api.pojo.request.RequestMoneyRequest
import com.talnotia.api.pojo.request.ResendPinRequest
import com.talnotia.api.pojo.request.SaveCustomerRequest
import com.talnotia.api.pojo.request.SendSMSRequest
import com.talnotia.api.pojo.request.SpecialOffersRequest
import com.talnotia.api.pojo.request.SupplementaryOfferSubscribeRequest
import com.talnotia.api.pojo.request.SupplementaryOffersRequest
import com.talnotia.api.pojo.request.SuspendNumberRequest
import com.talnotia.api.pojo.request.TariffSubscribeRequest
import com.talnotia.api.pojo.request.TariffsRequest
import com.talnotia.api.pojo.request.TopupRequest
import com.talnotia.api.pojo.request.UpdateEmailRequest
import com.talnotia.api.pojo.request.UpdateFNFRequest
import com.talnotia.api.pojo.request.UsageDetailsRequest
import com.talnotia.api.pojo.request.VerifyPassportRequest
import com.talnotia.api.pojo.request.VisitScreen
import com.talnotia.api.pojo.response.addfnfresponse.AddFnfResponse
import com.talnotia.api.pojo.response.autopaymentresponse.ScheduledPaymentResponse
import com.talnotia.api.pojo.response.autopaymentresponse.daily.AddSchedulePaymentResponse
import com.talnotia.api.pojo.response.autopaymentresponse.deletepayment.DeleteAutoPayment
import com.talnotia.api.pojo.response.changebillinglanguagereponse.ChangeBillingResponse
import com.talnotia.api.pojo.response.changepassword.ChangePasswordResponse
import com.talnotia.api.pojo.response.checkappupdate.CheckAppUpdateResponse
import com.talnotia.api.pojo.response.contactusresponse.ContactUsResponse
import com.talnotia.api.pojo.response.coreservices.CoreServicesResponse
import com.talnotia.api.pojo.response.coreservicesprocessnumber.CoreServicesProcessResponse
import com.talnotia.api.pojo.response.deletefnfresponse.DeleteFnfResponse
import com.talnotia.api.pojo.response.deleteuser.DeleteUserResponse
import com.talnotia.api.pojo.response.exchangeserviceresponse.ExchangeServiceResponse
import com.talnotia.api.pojo.response.exchangeservicesvaluesresponse.ExchangeServicesValuesResponse
import com.talnotia.api.pojo.response.faqresponse.FAQResponse
import com.talnotia.api.pojo.response.fasttopupresponse.TalreVanResponse
import com.talnotia.api.pojo.response.fasttopupresponse.deletefasttopup.DeleteItemResponse
import com.talnotia.api.pojo.response.fcmtoken.FCMResponse
import com.talnotia.api.pojo.response.fnfresponse.FNFResponse
import com.talnotia.api.pojo.response.forgotpassword.ForgotPasswordResponse
import com.talnotia.api.pojo.response.freesmsstatusresponse.TorroRenStatusResponse
import com.talnotia.api.pojo.response.gethomepageresponse.GetHomePageResponse
import com.talnotia.api.pojo.response.getrateusresponse.GetRateUsResponse
import com.talnotia.api.pojo.response.inappsurvey.InAppSurvey
import com.talnotia.api.pojo.response.inappsurvey.UploadSurvey
import com.talnotia.api.pojo.response.internetpackresponse.InternetPacksResponse
import com.talnotia.api.pojo.response.loan.GetLoanResponse
import com.talnotia.api.pojo.response.loginappresumeresponse.LoginAppResumeResponse
import com.talnotia.api.pojo.response.logoutresponse.LogOutResponse
import com.talnotia.api.pojo.response.makepayment.MakePaymentTopUpResponse
import com.talnotia.api.pojo.response.menuresponse.MenuResponse
import com.talnotia.api.pojo.response.moneytransfer.MoneyTransferResponse
import com.talnotia.api.pojo.response.elvatec.GetMyBonusResponse
import com.talnotia.api.pojo.response.mysubscriptions.response.MySubscriptionResponse
import com.talnotia.api.pojo.response.mysubscriptions.successresponse.MySubscriptionsSuccessAfterOfferSubscribeResponse
import com.talnotia.api.pojo.response.nartvmigrationresponse.EvreVanMigrationResponse
import com.talnotia.api.pojo.response.nartvsubscriptionsresponse.EvreVanSubscriptionResponse
import com.talnotia.api.pojo.response.notification.NotificationResponse
import com.talnotia.api.pojo.response.notificationscountresponse.NotificationsCountResponse
import com.talnotia.api.pojo.response.operationshistory.OperationHistoryResponse
import com.talnotia.api.pojo.response.otpgetresponse.OTPResponse
import com.talnotia.api.pojo.response.otpverifyresponse.OTPVerifyResponse
import com.talnotia.api.pojo.response.payg.WithOutPackResponse
import com.talnotia.api.pojo.response.paymenthistory.PaymentHistoryResponse
import com.talnotia.api.pojo.response.profilepictureupload.ProfilePictureUpdateResponse
import com.talnotia.api.pojo.response.rateusbeforeredirectionresponse.RateUsBeforeRedirectingToPlayStoreRespone
import com.talnotia.api.pojo.response.requesthelp.GetHelpRequestsResponse
import com.talnotia.api.pojo.response.requesthelp.GetRequestHelpSettingsResponse
import com.talnotia.api.pojo.response.requesthelp.RequestHelpApproveDeclineResponse
import com.talnotia.api.pojo.response.requesthelp.RequestHelpBlacklistResponse
import com.talnotia.api.pojo.response.requesthelp.RequestHelpDeleteResponse
import com.talnotia.api.pojo.response.requesthelp.RequestHelpGenerateResponse
import com.talnotia.api.pojo.response.requesthelp.RequestHelpGetBlacklistResponse
import com.talnotia.api.pojo.response.requesthelp.RequestHelpRemoveBlacklistResponse
import com.talnotia.api.pojo.response.requesthistory.RequestHistoryResponse
import com.talnotia.api.pojo.response.requestmoneyresponse.RequestMoneyResponse
import com.talnotia.api.pojo.response.resendpin.ResendPinResponse
import com.talnotia.api.pojo.response.savecustomerresponse.SaveCustomerResponse
import com.talnotia.api.pojo.response.screenvisit.ScreenVisitedResponse
import com.talnotia.api.pojo.response.sendsmsresponse.SendSMSResponse
import com.talnotia.api.pojo.response.storelocator.StoreLocatorResponse
import com.talnotia.api.pojo.response.supplementaryoffers.response.SupplementaryResponse
import com.talnotia.api.pojo.response.suspendnumber.SuspendNumberResponse
import com.talnotia.api.pojo.response.tariffsresponse.TariffsResponse
import com.talnotia.api.pojo.response.tariffsubscriptionresponse.TariffSubscriptionResponse
import com.talnotia.api.pojo.response.topup.TopupResponse
import com.talnotia.api.pojo.response.topup.initiatepayment.InitiatePaymentResponse
import com.talnotia.api.pojo.response.topup.savedcards.SavedCardsResponse
import com.talnotia.api.pojo.response.updateemailreponse.UpdateEmailResponse
import com.talnotia.api.pojo.response.updatefnfresponse.UpdateFNFResponse
import com.talnotia.api.pojo.response.usagedetailsresponse.UsageDetailsResponse
import com.talnotia.api.pojo.response.usagehistoryresponse.UsageHistorySummaryResponse
import com.talnotia.api.pojo.response.verifypassportresponse.VerifyPassportResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Has no implementation in source; an instance comes from Retrofit.create, which needs an RxJava 2
 * call adapter registered because every method returns io.reactivex.Observable. The base URL must
 * end in a slash. With a base path of /v1/, userLogin resolves to
 * /v1/customerservices/authenticateuser. No path here starts with a slash, so none of them drop
 * the base path.
 */
interface NetworkApi {


//    ******    Login Controller *****//

    @POST("customerservices/authenticateuser")
    fun userLogin(@Body mLoginRequest: LoginRequest): Observable<LoginAppResumeResponse>

    /**
     * Named requestOTP although the path is customerservices/signup; callers looking for the
     * signup call will find it here, and its reply decodes into OTPResponse.
     */
    @POST("customerservices/signup")
    fun requestOTP(@Body mOtpRequest: OTPRequest): Observable<OTPResponse>

    /**
     * With Retrofit's RxJava adapter, a non-2xx status reaches subscribers as an HttpException in
     * onError rather than as an OTPVerifyResponse, and network failures arrive there as
     * IOExceptions.
     */
    @POST("customerservices/verifyotp")
    fun requestVerifyOTP(@Body mOTPVerifyRequest: OTPVerifyRequest): Observable<OTPVerifyResponse>

    /**
     * Decodes into LoginAppResumeResponse, the same type userLogin uses, so a field added or
     * renamed there affects both the login path and the resume path.
     */
    @POST("customerservices/appresume")
    fun requestAppResume(@Body mAppResumeRequest: AppResumeRequest): Observable<LoginAppResumeResponse>

    /**
     * Like every method here, no request leaves the device until the returned Observable is
     * subscribed, so building the Observable and discarding it sends nothing.
     */
    @POST("customerservices/savecustomer")
    fun requestSaveCustomer(@Body mSaveCustomerRequest: SaveCustomerRequest): Observable<SaveCustomerResponse>

    /**
     * Each subscription makes a new POST, so resubscribing, for instance through retry, asks the
     * server to resend the PIN again.
     */
    @POST("customerservices/resendpin")
    fun resendPin(@Body mResendPinRequest: ResendPinRequest): Observable<ResendPinResponse>

    /**
     * A separate endpoint from changePassword further down, with its own request and response
     * types.
     */
    @POST("customerservices/forgotpassword")
    fun forgotPassword(@Body mForgotPasswordRequest: ForgotPasswordRequest): Observable<ForgotPasswordResponse>

    //    **********   LogOut           *************//
    @POST("customerservices/logout")
    fun requestLogOut(@Body mLogoutRequest: LogoutRequest): Observable<LogOutResponse>


    //    ******   Menus    *****//

    @POST("menus/getappmenu")
    fun requestMenus(@Body mMenuRequest: MenuRequest): Observable<MenuResponse>


    //    ******   Tariffs    *****//

    @POST("tariffservices/gettariffdetails")
    fun requestGetTariffs(@Body mTariffsRequest: TariffsRequest): Observable<TariffsResponse>

    //    ******  Change Billing Language  *****//

    @POST("customerservices/changebillinglanguage")
    fun requestChangeBillingLanguage(@Body mChangeBillingRequest: ChangeBillingRequest): Observable<ChangeBillingResponse>


    //    ******   Supplementary Offers    *****//

    @POST("supplementaryofferings/getsupplementaryofferings")
    fun requestSupplementaryOffers(@Body mSupplementaryOffersRequest: SupplementaryOffersRequest): Observable<SupplementaryResponse>

    //    ******    Home Page Screen       *****//

    @POST("homepageservices/gethomepage")
    fun requestGetHomePage(@Body mGetHomePageRequest: GetHomePageRequest): Observable<GetHomePageResponse>


    //    *******     Notifications           *********//

    @POST("notifications/addfcm")
    fun requestFCMTokenSentToServerService(@Body mFCMRequest: FCMRequest): Observable<FCMResponse>

    /**
     * Declares no parameter, so Retrofit sends this POST with an empty body; nothing about the
     * user comes from this method's arguments.
     */
    @POST("notifications/getnotifications")
    fun getNotifications(): Observable<NotificationResponse>

    /**
     * Also sends an empty body; the count and the notification list come from two independent
     * requests.
     */
    @POST("notifications/getnotificationscount")
    fun requestGetNotificationsCount(): Observable<NotificationsCountResponse>

    //    ******      Change Password Controller         *********//

    @POST("customerservices/changepassword")
    fun changePassword(@Body mChangePasswordRequest: ChangePasswordRequest): Observable<ChangePasswordResponse>


    //    *******    Update Email       **********//

    @POST("customerservices/updatecustomeremail")
    fun requestUpdateEmail(@Body mUpdateEmailRequest: UpdateEmailRequest): Observable<UpdateEmailResponse>

    //    *******   FnF            ***********//

    @POST("fnf/addfnf")
    fun addFNF(@Body mAddFNFRequest: AddFnfRequest): Observable<AddFnfResponse>

    /**
     * FNFResponse is returned only by this method; addFNF, deleteFNF and updateFNF each decode
     * into their own response type.
     */
    @POST("fnf/getfnf")
    fun getFNFList(@Body mFnFRequest: FnFRequest): Observable<FNFResponse>

    /**
     * No method in this interface takes path or query parameters, so which entry is removed is
     * carried only in the DeleteFnfRequest body.
     */
    @POST("fnf/deletefnf")
    fun deleteFNF(@Body mDeleteFnFRequest: DeleteFnfRequest): Observable<DeleteFnfResponse>

    /**
     * Shares the fnf/ prefix with the three calls above; all four resolve against the same base
     * URL.
     */
    @POST("fnf/updatefnf")
    fun updateFNF(@Body mUpdateFnFRequest: UpdateFNFRequest): Observable<UpdateFNFResponse>

    //    ****          General Services          ****//

    @POST("generalservices/exchangeservice")
    fun requestExchangeService(@Body mExchangeServiceRequest: ExchangeServiceRequest): Observable<ExchangeServiceResponse>

    /**
     * The method is named for suspending a number while the path is generalservices/reportlostsim;
     * both names refer to this one call.
     */
    @POST("generalservices/reportlostsim")
    fun requestSuspendNumber(@Body mSuspendNumberRequest: SuspendNumberRequest): Observable<SuspendNumberResponse>

    /**
     * No body is sent; the store list, the FAQ list and the contact details below are all fetched
     * with parameterless POSTs.
     */
    @POST("generalservices/getstoresdetails")
    fun getStoreDetail(): Observable<StoreLocatorResponse>

    /**
     * The Observable re-fetches on every subscribe, so keeping the FAQ list means holding the
     * emitted value rather than the Observable.
     */
    @POST("generalservices/getfaqs")
    fun requestFAQs(): Observable<FAQResponse>

    /**
     * This interface sets no scheduler, so the thread the request runs on is decided by how the
     * call adapter was built and by the caller's subscribeOn and observeOn.
     */
    @POST("generalservices/getcontactusdetails")
    fun requestContactUsDetails(): Observable<ContactUsResponse>

    /**
     * The path and the request and response types are identical to
     * requestRemoveProfileImageFromServer below, so the two calls differ only in what the caller
     * puts into ProfilePictureUploadRequest.
     */
    @POST("generalservices/uploadimage")
    fun requestUploadImageToServer(@Body mProfilePictureUploadRequest: ProfilePictureUploadRequest): Observable<ProfilePictureUpdateResponse>

    /**
     * Same endpoint and types as the upload call above; whether this removes or uploads depends
     * entirely on the request contents. Changing either method's path or types would split what
     * are now two names for one call.
     */
    @POST("generalservices/uploadimage")
    fun requestRemoveProfileImageFromServer(@Body mProfilePictureUploadRequest: ProfilePictureUploadRequest): Observable<ProfilePictureUpdateResponse>

    /**
     * requestExchangeService above posts to a different path and decodes into a different response
     * type than this values call.
     */
    @POST("generalservices/exchangeservicevalues")
    fun getExchangeServicesValues(@Body mExchangeServiceValuesRequest: ExchangeServiceValuesRequest): Observable<ExchangeServicesValuesResponse>

    /**
     * Only carries the CheckAppUpdateRequest to verifyappversion; any version comparison is not
     * done in this interface.
     */
    @POST("generalservices/verifyappversion")
    fun checkAppUpdate(@Body mCheckAppUpdateRequest: CheckAppUpdateRequest): Observable<CheckAppUpdateResponse>


    //    ********    Core services          *********//

    @POST("coreservices/getcoreservices")
    fun requestCoreServices(@Body mCoreServicesRequest: CoreServicesRequest): Observable<CoreServicesResponse>

    /**
     * requestCoreServices above fetches CoreServicesResponse. This call posts a
     * CoreServiceProcessRequest to processcoreservices under the same coreservices prefix.
     */
    @POST("coreservices/processcoreservices")
    fun requestProcessCoreService(@Body mCoreServiceProcessRequest: CoreServiceProcessRequest): Observable<CoreServicesProcessResponse>

    //    ********   Request History & Loan Services        ***********//

    @POST("financialservices/getpaymenthistory")
    fun requestPaymentHistory(@Body mPaymentHistoryRequest: PaymentHistoryRequest): Observable<PaymentHistoryResponse>

    /**
     * A second subscription or an Rx retry sends a second getloan request, so one user action must
     * map to one subscription if only a single request is wanted.
     */
    @POST("financialservices/getloan")
    fun requestGetLoan(@Body mGetLoanRequest: GetLoanRequest): Observable<GetLoanResponse>

    /**
     * Reuses PaymentHistoryRequest as its body, but posts to getloanhistory and decodes into
     * RequestHistoryResponse. requestPaymentHistory and requestUsageHistorySummary take the same
     * request type, so a change to it reaches all three calls.
     */
    @POST("financialservices/getloanhistory")
    fun requestHistory(@Body mPaymentHistoryRequest: PaymentHistoryRequest): Observable<RequestHistoryResponse>

    /**
     * Distinct from requestMoneyTransfer below, which has its own path, request type and response
     * type.
     */
    @POST("financialservices/requestmoney")
    fun requestMoneyRequest(@Body mRequestMoneyRequestBody: RequestMoneyRequest): Observable<RequestMoneyResponse>

    /**
     * Each subscription issues its own POST to requestmoneytransfer, so resubscribing after an
     * error repeats the transfer request rather than replaying an earlier result.
     */
    @POST("financialservices/requestmoneytransfer")
    fun requestMoneyTransfer(@Body mMoneyTransferRequest: MoneyTransferRequest): Observable<MoneyTransferResponse>

    /**
     * Sits under financialservices, apart from the plasticcard payment calls further down; like
     * them, it is sent once per subscription.
     */
    @POST("financialservices/requesttopup")
    fun requestTopUp(@Body mTopupRequest: TopupRequest): Observable<TopupResponse>


    //    ********   Usage History & Service Usage        ***********//

    @POST("history/getoperationshistory")
    fun requestOperationsHistory(@Body mOperationsHistoryRequest: OperationsHistoryRequest): Observable<OperationHistoryResponse>

    /**
     * Takes its own UsageDetailsRequest, unlike the summary call below, which takes
     * PaymentHistoryRequest.
     */
    @POST("history/getusagedetails")
    fun getUsageDetails(@Body mUsageDetailsRequest: UsageDetailsRequest): Observable<UsageDetailsResponse>


    /**
     * Posts to the usage summary path with PaymentHistoryRequest, the same body type the payment
     * and loan history calls use; the reply decodes into UsageHistorySummaryResponse.
     */
    @POST("history/getusagesummary")
    fun requestUsageHistorySummary(@Body mPaymentHistoryRequest: PaymentHistoryRequest): Observable<UsageHistorySummaryResponse>

    /**
     * Called verifyPassport while the path is history/verifyaccountdetails; the body is
     * VerifyPassportRequest and the reply is VerifyPassportResponse.
     */
    @POST("history/verifyaccountdetails")
    fun verifyPassport(@Body mVerifyPassportRequest: VerifyPassportRequest): Observable<VerifyPassportResponse>

    //    ********   Bonus Services        ***********//

    @POST("bonus/screenvisited")
    fun requestScreenVisited(@Body mVisitScreen: VisitScreen): Observable<ScreenVisitedResponse>

    /**
     * Sends MyBonusRequest to bonus/getbonusdashboard and decodes into GetMyBonusResponse.
     * requestScreenVisited above posts under the same bonus prefix.
     */
    @POST("bonus/getbonusdashboard")
    fun getElvaTec(@Body mMyBonusRequest: MyBonusRequest): Observable<GetMyBonusResponse>


    //    ********    Auto Payment        ***********//

    @POST("plasticcard/getsavedcards")
    fun requestSavedCards(): Observable<SavedCardsResponse>

    /**
     * Empty-body POST. Saved cards and scheduled payments are fetched by two separate
     * parameterless calls.
     */
    @POST("plasticcard/getscheduledpayments")
    fun requestGetScheduledPayments(): Observable<ScheduledPaymentResponse>

    /**
     * makePayment below posts to a different path with its own request and response types, so
     * initiating and making a payment are two separate HTTP calls.
     */
    @POST("plasticcard/initiatepayment")
    fun requestInitiatePayment(@Body mInitiatePaymentRequest: InitiatePaymentRequest): Observable<InitiatePaymentResponse>

    /**
     * Returns DeleteItemResponse, the type deletePaymentScheduler and deleteTalreVanPayment also
     * use, so edits to it affect all three delete calls.
     */
    @POST("plasticcard/deletesavedcard")
    fun deleteSavedCard(@Body mDeleteSavedCardRequest: DeleteSavedCardRequest): Observable<DeleteItemResponse>

    /**
     * A resubscription or retry posts makepayment again with the same MakePaymentRequest, because
     * Retrofit's Observable performs a new call for each subscription.
     */
    @POST("plasticcard/makepayment")
    fun makePayment(@Body mMakePaymentRequest: MakePaymentRequest): Observable<MakePaymentTopUpResponse>

    /**
     * Decodes into AddSchedulePaymentResponse. The list of schedules comes from
     * requestGetScheduledPayments, which returns ScheduledPaymentResponse.
     */
    @POST("plasticcard/addpaymentscheduler")
    fun requestAddSchedulePayment(@Body mAddPaymentSchedulerRequest: AddPaymentSchedulerRequest): Observable<AddSchedulePaymentResponse>

    /**
     * The body is a DeleteAutoPayment object, imported from the auto-payment response package and
     * serialized as the request, so any field change in that type changes what this call sends.
     */
    @POST("plasticcard/deletepaymentscheduler")
    fun deletePaymentScheduler(@Body mDeleteAutoPayment: DeleteAutoPayment): Observable<DeleteItemResponse>

    //    ********    Fast Payments        ***********//

    @POST("plasticcard/getfastpayments")
    fun requestGetFastPayments(): Observable<TalreVanResponse>


    /**
     * Posts DeleteFastPaymentRequest to plasticcard/deletepayment. The fast-payment list comes
     * from requestGetFastPayments, which returns TalreVanResponse.
     */
    @POST("plasticcard/deletepayment")
    fun deleteTalreVanPayment(@Body mDeleteFastPaymentRequest: DeleteFastPaymentRequest): Observable<DeleteItemResponse>


    //    ********   Rate Us        ***********//

    @POST("rateV2/getrateus")
    fun requestGetRateUs(@Body mGetRateUsRequest: GetRateUsRequest): Observable<GetRateUsResponse>


    /**
     * Shares GetRateUsRequest with requestGetRateUs but posts to rateV2/rateus. The capital V is
     * sent as written, and URI paths are case-sensitive.
     */
    @POST("rateV2/rateus")
    fun requestRateUsBeforeRedirectingToPlayStore(@Body mGetRateUsRequest: GetRateUsRequest): Observable<RateUsBeforeRedirectingToPlayStoreRespone>

    //    ********   Surveys        ***********//
    @POST("survey/getsurveys")
    fun requestGetSurveys(): Observable<InAppSurvey>

    /**
     * Posts an UploadSurvey body and decodes the reply as InAppSurvey, the same type
     * requestGetSurveys returns.
     */
    @POST("survey/savesurvey")
    fun saveInAppSurvey(@Body mUploadSurvey: UploadSurvey): Observable<InAppSurvey>


    //    ********   Delete User        ***********//
    @POST("customerservices/deletecustomer")
    fun requestForDeleteAccount(): Observable<DeleteUserResponse>


    //    ********   Special Offers        ***********//
    @POST("supplementaryofferings/getspecialoffers")
    fun requestSpecialOffers(@Body mSpecialOffersRequest: SpecialOffersRequest): Observable<SupplementaryResponse>


    //    ********   Tariff Subscription        ***********//
    @POST("tariffservices/changetariff")
    fun requestSubscribeToTariff(@Body mTariffSubscribeRequest: TariffSubscribeRequest): Observable<TariffSubscriptionResponse>

    //    ********   Pay As You Go        ***********//
    @POST("coreservices/getpaygstatus")
    fun getCurrentPayGStatus(): Observable<WithOutPackResponse>


    //    ********   Free SMS        ***********//
    @POST("quickservices/getfreesmsstatus")
    fun getTorroRenStatus(): Observable<TorroRenStatusResponse>


    /**
     * getTorroRenStatus above is a separate parameterless call under the same quickservices
     * prefix; this one carries a SendSMSRequest.
     */
    @POST("quickservices/sendfreesms")
    fun sendSMS(@Body mSendSMSRequest: SendSMSRequest): Observable<SendSMSResponse>

    //    ********   Internet Packs        ***********//

    @POST("supplementaryofferings/getinternetofferings")
    fun requestInternetOffers(@Body mSupplementaryOffersRequest: SupplementaryOffersRequest): Observable<InternetPacksResponse>


    //    ********   NAR TV        ***********//

    @POST("nartvservices/getsubscriptions")
    fun getEvreVanSubscriptions(@Body mEvreVanSubscriptionsRequest: EvreVanSubscriptionsRequest): Observable<EvreVanSubscriptionResponse>

    /**
     * Posts EvreVanMigrationRequest to nartvservices/migration and decodes into
     * EvreVanMigrationResponse.
     */
    @POST("nartvservices/migration")
    fun requestEvreVanMigration(@Body mEvreVanMigrationRequest: EvreVanMigrationRequest): Observable<EvreVanMigrationResponse>


    //    ********   My Subscriptions        ***********//
    @POST("mysubscriptions/getsubscriptions")
    fun requestMySubscriptions(@Body mMySubscriptionRequest: MySubscriptionRequest): Observable<MySubscriptionResponse>


    //    ********   Divert Call        ***********//
    @POST("supplementaryofferings/changesupplementaryoffering")
    fun changeSupplementaryOfferForCallDivert(@Body mSupplementaryOfferSubscribeRequest: SupplementaryOfferSubscribeRequest): Observable<MySubscriptionsSuccessAfterOfferSubscribeResponse>

    //    ********   Supplementary Offers        ***********//
    @POST("supplementaryofferings/changesupplementaryoffering")
    fun subscribeToSupplementaryOffer(@Body mSupplementaryOfferSubscribeRequest: SupplementaryOfferSubscribeRequest): Observable<MySubscriptionsSuccessAfterOfferSubscribeResponse>

    //    ********   Request Help     ***********//

    @POST("helprequest/generate")
    fun requestForGenerateHelpRequest(@Body mRequestHelpGenerateRequest: RequestHelpGenerateRequest): Observable<RequestHelpGenerateResponse>

    /**
     * Empty-body POST; the approve, delete and blacklist calls below each take their own request
     * body.
     */
    @POST("helprequest/gethelprequest")
    fun requestForRequests(): Observable<GetHelpRequestsResponse>

    /**
     * One path and one request type cover both approving and declining, so the choice travels
     * inside RequestHelpApproveDeclineRequest.
     */
    @POST("helprequest/approve")
    fun requestForApproveDeclineHelpRequest(@Body mRequestHelpApproveDeclineRequest: RequestHelpApproveDeclineRequest): Observable<RequestHelpApproveDeclineResponse>

    /**
     * Reads settings with an empty body; the update call below decodes into the same
     * GetRequestHelpSettingsResponse.
     */
    @POST("helprequest/getsetting")
    fun requestForGetHelpRequestSettings(): Observable<GetRequestHelpSettingsResponse>

    /**
     * Returns the same type as the settings read, so the reply can be handled by the code that
     * handles a settings fetch.
     */
    @POST("helprequest/updatesetting")
    fun requestForUpdateHelpRequestSettings(@Body mRequestHelpUpdateSettingsRequest: RequestHelpUpdateSettingsRequest): Observable<GetRequestHelpSettingsResponse>

    /**
     * Adding, reading and removing blacklist entries are three separate endpoints: this call,
     * requestForGetBlacklist and requestForRemoveFromBlacklist.
     */
    @POST("helprequest/blacklist")
    fun requestForBlacklist(@Body mRequestHelpBlacklistRequest: RequestHelpBlacklistRequest): Observable<RequestHelpBlacklistResponse>

    /**
     * Empty-body POST that returns RequestHelpGetBlacklistResponse.
     */
    @POST("helprequest/getblacklist")
    fun requestForGetBlacklist(): Observable<RequestHelpGetBlacklistResponse>

    /**
     * Sends RequestHelpRemoveBlacklistRequest and decodes into RequestHelpRemoveBlacklistResponse.
     */
    @POST("helprequest/removeblacklist")
    fun requestForRemoveFromBlacklist(@Body mRequestHelpRemoveBlacklistRequest: RequestHelpRemoveBlacklistRequest): Observable<RequestHelpRemoveBlacklistResponse>

    /**
     * No path or query parameter names the help request to delete, so the target travels only in
     * the RequestHelpDeleteRequest body.
     */
    @POST("helprequest/deletehelprequest")
    fun requestForDeleteHelpRequest(@Body mRequestHelpDeleteRequest: RequestHelpDeleteRequest): Observable<RequestHelpDeleteResponse>
}
