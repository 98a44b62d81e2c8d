/*
 * Runs the main screen's network calls. Each public request method reads its inputs from its
 * parameters or from AppSession.customerData, builds a request object, subscribes to the matching
 * MainRepository call and routes the outcome into one of the MutableLiveData fields the screen
 * observes. Visible requests call view.showLoading() before subscribing and hide the loader from
 * their consumers or from a handle*Response method, while the silent and background variants skip
 * the loader and post raw or success-only results. The handle*Response methods share one decision
 * ladder over resultCode, data and resultDesc that yields either a success post or an
 * AzerAPIErrorHelperResponse with code 123, 456, 777 or 789. Each subscription is stored in the
 * shared disposable field and added to the inherited disposables container, except the survey
 * subscription, which is held apart and disposed in onCleared.
 */
package com.talnotia.ui.activities.mainactivity

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.analytics.FirebaseEventLogger
import app.analytics.FlagValues
import app.analytics.PackageSubscriptionEventNames
import app.analytics.TariffMigrationEventNames
import app.callback.SurveyCompletionCallback
import app.data.RxSchedulers
import app.main.MainRepository
import app.session.AppSession
import app.survey.SurveyThankYouDialog
import strings.StringUtils
import app.util.Logger
import app.util.getUserAccounts
import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.helperpojo.AzerAPIErrorHelperResponse
import com.talnotia.api.pojo.helperpojo.HomePageFreeResourcesHelperModel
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
import com.talnotia.api.pojo.response.customerdata.CustomerData
import com.talnotia.api.pojo.response.fcmtoken.FCMResponse
import com.talnotia.api.pojo.response.gethomepageresponse.FreeResourcesItem
import com.talnotia.api.pojo.response.gethomepageresponse.FreeResourcesRoamingItem
import com.talnotia.api.pojo.response.gethomepageresponse.GetHomePageResponse
import com.talnotia.api.pojo.response.inappsurvey.InAppSurvey
import com.talnotia.api.pojo.response.inappsurvey.UploadSurvey
import com.talnotia.api.pojo.response.internetpackresponse.InternetPacksResponse
import com.talnotia.api.pojo.response.loginappresumeresponse.LoginAppResumeResponse
import com.talnotia.api.pojo.response.logoutresponse.LogOutResponse
import com.talnotia.api.pojo.response.menuresponse.MenuResponse
import com.talnotia.api.pojo.response.mysubscriptions.successresponse.MySubscriptionsSuccessAfterOfferSubscribeResponse
import com.talnotia.api.pojo.response.rateusbeforeredirectionresponse.RateUsBeforeRedirectingToPlayStoreRespone
import com.talnotia.api.pojo.response.supplementaryoffers.response.SupplementaryResponse
import com.talnotia.api.pojo.response.tariffsresponse.TariffsResponse
import com.talnotia.api.pojo.response.tariffsubscriptionresponse.TariffSubscriptionResponse
import com.talnotia.bases.BaseViewModel
import com.nar.ecare.R
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator

/**
 * Gets its MainRepository through the constructor. view, disposables, showLoading, hideLoading,
 * handleResponse and onError are not declared here; they come from BaseViewModel. view is
 * nullable, so every UI call goes through ?. and is skipped when no view is attached.
 */
class MainViewModel(private val mMainRepositry: MainRepository) : BaseViewModel() {

    /**
     * Passed as the third argument of every Logger.logError call in this class.
     */
    private val tag = "MainViewModel"

    var inBackground = false
    /**
     * Holds only the most recently started subscription. Each request overwrites it and then adds
     * it to disposables, so this field cannot be used to cancel an earlier request. It is
     * lateinit, so reading it before any request has run would throw.
     */
    private lateinit var disposable: Disposable
    /**
     * requestMenus fills menuSuccess and menuError through handleMenuResponse.
     * requestMenusInBackground fills only menuBackgroundSuccess and has no error counterpart.
     */
    val menuSuccess = MutableLiveData<MenuResponse>()
    val menuBackgroundSuccess = MutableLiveData<MenuResponse>()
    val menuError = MutableLiveData<AzerAPIErrorHelperResponse>()

    /**
     * Filled by requestAppResume. The success value is posted only after
     * handleLoginAppResumeResponse has checked the code and the data.
     */
    val loginResumeSuccess = MutableLiveData<LoginAppResumeResponse>()
    val loginResumeError = MutableLiveData<AzerAPIErrorHelperResponse>()

    /**
     * Receives the raw reply of sendFCMToken without any result-code check.
     */
    val fcmTokenResponse = MutableLiveData<FCMResponse>()

    /**
     * requestHomePage fills homePageSuccess and homePageError after validation.
     * homePageSilentSuccess receives the unchecked reply of requestHomePageSilently.
     */
    val homePageSuccess = MutableLiveData<GetHomePageResponse>()
    val homePageSilentSuccess = MutableLiveData<GetHomePageResponse>()
    val homePageError = MutableLiveData<AzerAPIErrorHelperResponse>()

    /**
     * Filled by requestLogout through handleLogoutResponse, or with code 123 when the call fails.
     */
    val logoutSuccess = MutableLiveData<LogOutResponse>()
    val logoutError = MutableLiveData<AzerAPIErrorHelperResponse>()

    /**
     * Posted only when the server count is non-empty and numeric. Otherwise it keeps its previous
     * value.
     */
    val notificationsCount = MutableLiveData<Int>()
    /**
     * Carries data.rateus_android from requestRateUs as received, with no parsing.
     */
    val rateUsValue = MutableLiveData<String>()

    /**
     * Posted only when view.handleResponse returns false for the reply.
     */
    val rateUsBeforeRedirect = MutableLiveData<RateUsBeforeRedirectingToPlayStoreRespone>()

    /**
     * tariffsSuccess and tariffsError come from requestTariffs after validation.
     * tariffsSilentSuccess gets the raw reply of requestTariffsSilently.
     */
    val tariffsSuccess = MutableLiveData<TariffsResponse>()
    val tariffsSilentSuccess = MutableLiveData<TariffsResponse>()
    val tariffsError = MutableLiveData<AzerAPIErrorHelperResponse>()

    /**
     * Both are filled by requestSupplementaryOffers, whose request goes to getInternetPacks.
     */
    val internetPacks = MutableLiveData<InternetPacksResponse>()
    val internetError = MutableLiveData<AzerAPIErrorHelperResponse>()

    /**
     * Posted only when view.handleResponse returns false for the subscription reply.
     */
    val tariffSubscribeSuccess = MutableLiveData<TariffSubscriptionResponse>()

    /**
     * Carries errors from uploadSurvey. Failures of the survey fetch in observeInAppSurvey go to
     * rateUsError instead.
     */
    val surveyError = MutableLiveData<AzerAPIErrorHelperResponse>()

    /**
     * Filled through handleSubscribeResponse, or with code 123 when
     * requestSupplementaryOfferSubscribe fails.
     */
    val supplementarySubscribeSuccess = MutableLiveData<MySubscriptionsSuccessAfterOfferSubscribeResponse>()
    val supplementarySubscribeError = MutableLiveData<AzerAPIErrorHelperResponse>()

    val badgeCount = MutableLiveData<Int>()

    val loadingState = MutableLiveData<Boolean>()

    /**
     * Written only by the failure consumer of observeInAppSurvey.
     */
    val rateUsError = MutableLiveData<AzerAPIErrorHelperResponse>()

    /**
     * Filled by requestSupplementaryOffersSilently through handleSupplementaryResponse.
     */
    val supplementarySuccess = MutableLiveData<SupplementaryResponse>()
    val supplementaryError = MutableLiveData<AzerAPIErrorHelperResponse>()

    init {
        // This uses setValue rather than postValue, and LiveData.setValue must run on the main
        // thread, so this view model has to be constructed there.
        badgeCount.value = 0
    }


    /**
     * Maps an app-resume reply onto loginResumeSuccess or loginResumeError using the shared
     * ladder. Code "00" with data whose toString() is non-empty succeeds, and "00" without usable
     * data gives 123. Code "7" gives 777. Any other code gives 789 with resultDesc, or 456 when
     * resultDesc is empty. Unlike the other handlers, resultCode goes to isNotEmpty directly, not
     * through toString(). Example: code "12" with desc "Blocked" posts (789, "Blocked").
     */
    private fun handleLoginAppResumeResponse(appResumeResponse: LoginAppResumeResponse) {
        if (StringUtils.isNotEmpty(
                appResumeResponse.resultCode
            )
        ) {
            // The code must match "00" exactly; "0" or " 00" take the unknown-code path.
            if (appResumeResponse.resultCode == "00") {
                if (appResumeResponse.data != null) {
                    if (StringUtils.isNotEmpty(
                            appResumeResponse.data.toString()
                        )
                    ) {
                        // The data check uses toString(), so any non-null data object whose text
                        // form is non-empty passes.
                        loginResumeSuccess.postValue(appResumeResponse)
                    } else {
                        loginResumeError.postValue(AzerAPIErrorHelperResponse(
                            123, ""
                        ))
                    }
                } else {
                    loginResumeError.postValue(AzerAPIErrorHelperResponse(
                        123, ""
                    ))
                }
            } else {
                // Code "7" gets its own error code 777 with an empty message, so observers can
                // tell it apart from other failures.
                if (appResumeResponse.resultCode == "7") {
                    loginResumeError.postValue(AzerAPIErrorHelperResponse(
                        777, ""
                    ))
                } else {
                    if (StringUtils.isNotEmpty(
                            appResumeResponse.resultDesc
                        )
                    ) {
                        loginResumeError.postValue(AzerAPIErrorHelperResponse(
                            789, appResumeResponse.resultDesc
                        ))
                    } else {
                        loginResumeError.postValue(AzerAPIErrorHelperResponse(
                            456, ""
                        ))
                    }
                }
            }
        } else {
            // Reached when resultCode is empty. It is handled like an unrecognised code, so a
            // description still reaches observers as 789.
            if (StringUtils.isNotEmpty(
                    appResumeResponse.resultDesc
                )
            ) {
                loginResumeError.postValue(AzerAPIErrorHelperResponse(
                    789, appResumeResponse.resultDesc
                ))
            } else {
                loginResumeError.postValue(AzerAPIErrorHelperResponse(
                    456, ""
                ))
            }
        }
        // Ends the loader on every branch. requestAppResume has already called hideLoading()
        // before calling here, so on that path the loader is hidden twice.
        view?.hideLoading()
    }

    /**
     * Same ladder as handleLoginAppResumeResponse, posting to homePageSuccess or homePageError.
     * resultCode and resultDesc go through toString() first, and Kotlin turns null into the text
     * "null", which is non-empty. A reply with a null resultCode therefore falls to the
     * unknown-code branch, and with a null resultDesc it posts 789 with a null message instead of
     * 456.
     */
    private fun handleHomePageResponse(response: GetHomePageResponse) {
        if (StringUtils.isNotEmpty(
                response.resultCode.toString()
            )
        ) {
            if (response.resultCode == "00") {
                if (response.data != null) {
                    if (StringUtils.isNotEmpty(
                            response.data.toString()
                        )
                    ) {
                        homePageSuccess.postValue(response)
                    } else {
                        homePageError.postValue(AzerAPIErrorHelperResponse(
                            123, ""
                        ))
                    }
                } else {
                    homePageError.postValue(AzerAPIErrorHelperResponse(
                        123, ""
                    ))
                }
            } else {
                // Only a code of exactly "7" maps to 777; "07" is treated as an unknown code.
                if (response.resultCode == "7") {
                    homePageError.postValue(AzerAPIErrorHelperResponse(
                        777, ""
                    ))
                } else {
                    if (StringUtils.isNotEmpty(
                            response.resultDesc.toString()
                        )
                    ) {
                        homePageError.postValue(AzerAPIErrorHelperResponse(
                            789, response.resultDesc
                        ))
                    } else {
                        homePageError.postValue(AzerAPIErrorHelperResponse(
                            456, ""
                        ))
                    }
                }
            }
        } else {
            if (StringUtils.isNotEmpty(
                    response.resultDesc.toString()
                )
            ) {
                homePageError.postValue(AzerAPIErrorHelperResponse(
                    789, response.resultDesc
                ))
            } else {
                homePageError.postValue(AzerAPIErrorHelperResponse(
                    456, ""
                ))
            }
        }
        // Runs after the post on every branch, so the loader ends whichever LiveData received the
        // result.
        view?.hideLoading()
    }

    /**
     * Same ladder as handleHomePageResponse, for tariffsSuccess and tariffsError. Its closing
     * hideLoading() is the only place a delivered tariffs reply ends the loader, because the
     * success consumer in requestTariffs does not hide it.
     */
    private fun handleTariffsResponse(response: TariffsResponse) {
        if (StringUtils.isNotEmpty(
                response.resultCode.toString()
            )
        ) {
            if (response.resultCode == "00") {
                if (response.data != null) {
                    if (StringUtils.isNotEmpty(
                            response.data.toString()
                        )
                    ) {
                        tariffsSuccess.postValue(response)
                    } else {
                        tariffsError.postValue(AzerAPIErrorHelperResponse(
                            123, ""
                        ))
                    }
                } else {
                    tariffsError.postValue(AzerAPIErrorHelperResponse(
                        123, ""
                    ))
                }
            } else {
                if (response.resultCode == "7") {
                    tariffsError.postValue(AzerAPIErrorHelperResponse(
                        777, ""
                    ))
                } else {
                    if (StringUtils.isNotEmpty(
                            response.resultDesc.toString()
                        )
                    ) {
                        tariffsError.postValue(AzerAPIErrorHelperResponse(
                            789, response.resultDesc
                        ))
                    } else {
                        tariffsError.postValue(AzerAPIErrorHelperResponse(
                            456, ""
                        ))
                    }
                }
            }
        } else {
            if (StringUtils.isNotEmpty(
                    response.resultDesc.toString()
                )
            ) {
                tariffsError.postValue(AzerAPIErrorHelperResponse(
                    789, response.resultDesc
                ))
            } else {
                tariffsError.postValue(AzerAPIErrorHelperResponse(
                    456, ""
                ))
            }
        }
        view?.hideLoading()
    }

    /**
     * Same ladder, but for a nullable reply. It reads the message from msg instead of resultDesc
     * and posts to internetPacks or internetError. A null response becomes "null" through the safe
     * calls and toString(), so it reaches the unknown-code branch and posts 789 with a null
     * message. This is the only place a delivered reply ends the loader started by
     * requestSupplementaryOffers.
     */
    private fun handleInternetPacksResponse(response: InternetPacksResponse?) {
        // Every reply is written out through Logger.logError, whether it succeeds or not.
        Logger.logError("INTERNET", "Api response is $response", tag, "parseInternetResponse")
        if (StringUtils.isNotEmpty(
                response?.resultCode.toString()
            )
        ) {
            if (response?.resultCode == "00") {
                // A non-null data implies a non-null response, so the next check can read
                // response.data without a safe call.
                if (response?.data != null) {
                    if (StringUtils.isNotEmpty(
                            response.data.toString()
                        )
                    ) {
                        internetPacks.postValue(response)
                    } else {
                        internetError.postValue(AzerAPIErrorHelperResponse(
                            123, ""
                        ))
                    }
                } else {
                    internetError.postValue(AzerAPIErrorHelperResponse(
                        123, ""
                    ))
                }
            } else {
                // As in the other handlers, "7" maps to 777 with no message, even if msg has text.
                if (response?.resultCode == "7") {
                    internetError.postValue(AzerAPIErrorHelperResponse(
                        777, ""
                    ))
                } else {
                    if (StringUtils.isNotEmpty(
                            response?.msg.toString()
                        )
                    ) {
                        internetError.postValue(AzerAPIErrorHelperResponse(
                            789, response?.msg
                        ))
                    } else {
                        internetError.postValue(AzerAPIErrorHelperResponse(
                            456, ""
                        ))
                    }
                }
            }
        } else {
            if (StringUtils.isNotEmpty(
                    response?.msg.toString()
                )
            ) {
                internetError.postValue(AzerAPIErrorHelperResponse(
                    789, response?.msg
                ))
            } else {
                internetError.postValue(AzerAPIErrorHelperResponse(
                    456, ""
                ))
            }
        }
        // Ends the loader on every branch, including a null reply.
        view?.hideLoading()
    }

    /**
     * A shorter ladder for logout. A non-null resultCode of "00" posts the reply as it is, with no
     * data check. Every other case, including code "7" and a null code, posts 789 with resultDesc,
     * or 456 when resultDesc is empty. It never touches the loader, because requestLogout hides it
     * before calling here.
     */
    private fun handleLogoutResponse(response: LogOutResponse) {
        if (response.resultCode != null) {
            if (response.resultCode == "00") {
                logoutSuccess.postValue(response)
            } else {
                if (StringUtils.isNotEmpty(
                        response.resultDesc.toString()
                    )
                ) {
                    logoutError.postValue(AzerAPIErrorHelperResponse(
                        789, response.resultDesc
                    ))
                } else {
                    logoutError.postValue(AzerAPIErrorHelperResponse(
                        456, ""
                    ))
                }
            }
        } else {
            if (StringUtils.isNotEmpty(
                    response.resultDesc.toString()
                )
            ) {
                logoutError.postValue(AzerAPIErrorHelperResponse(
                    789, response.resultDesc
                ))
            } else {
                logoutError.postValue(AzerAPIErrorHelperResponse(
                    456, ""
                ))
            }
        }
    }

    /**
     * Same ladder as handleHomePageResponse, posting to menuSuccess or menuError. There is no
     * hideLoading() at the end, so neither outcome here ends the loader that requestMenus started.
     */
    private fun handleMenuResponse(response: MenuResponse) {
        if (StringUtils.isNotEmpty(
                response.resultCode.toString()
            )
        ) {
            if (response.resultCode == "00") {
                if (response.data != null) {
                    if (StringUtils.isNotEmpty(
                            response.data.toString()
                        )
                    ) {
                        menuSuccess.postValue(response)
                    } else {
                        menuError.postValue(AzerAPIErrorHelperResponse(
                            123, ""
                        ))
                    }
                } else {
                    menuError.postValue(AzerAPIErrorHelperResponse(
                        123, ""
                    ))
                }
            } else {
                if (response.resultCode == "7") {
                    menuError.postValue(AzerAPIErrorHelperResponse(
                        777, ""
                    ))
                } else {
                    if (StringUtils.isNotEmpty(
                            response.resultDesc.toString()
                        )
                    ) {
                        menuError.postValue(AzerAPIErrorHelperResponse(
                            789, response.resultDesc
                        ))
                    } else {
                        menuError.postValue(AzerAPIErrorHelperResponse(
                            456, ""
                        ))
                    }
                }
            }
        } else {
            if (StringUtils.isNotEmpty(
                    response.resultDesc.toString()
                )
            ) {
                menuError.postValue(AzerAPIErrorHelperResponse(
                    789, response.resultDesc
                ))
            } else {
                menuError.postValue(AzerAPIErrorHelperResponse(
                    456, ""
                ))
            }
        }
    }

    /**
     * Posts to menuBackgroundSuccess only when the code is "00" and data is non-null with a
     * non-empty toString(). Every other reply is dropped without an error post, so after a failed
     * background refresh the LiveData keeps its last menu.
     */
    private fun handleMenuBackgroundResponse(response: MenuResponse) {
        if (StringUtils.isNotEmpty(
                response.resultCode
            ) && response.resultCode == "00"
        ) {
            if (response.data != null) {
                if (StringUtils.isNotEmpty(
                        response.data.toString()
                    )
                ) {
                    menuBackgroundSuccess.postValue(response)
                }
            }
        }
    }

    /**
     * Same ladder, posting to supplementarySuccess or supplementaryError. It does not hide the
     * loader, which matches requestSupplementaryOffersSilently never showing it.
     */
    private fun handleSupplementaryResponse(response: SupplementaryResponse) {
        if (StringUtils.isNotEmpty(
                response.resultCode.toString()
            )
        ) {
            if (response.resultCode == "00") {
                if (response.data != null) {
                    if (StringUtils.isNotEmpty(
                            response.data.toString()
                        )
                    ) {
                        supplementarySuccess.postValue(response)
                    } else {
                        supplementaryError.postValue(AzerAPIErrorHelperResponse(
                            123, ""
                        ))
                    }
                } else {
                    supplementaryError.postValue(AzerAPIErrorHelperResponse(
                        123, ""
                    ))
                }
            } else {
                if (response.resultCode == "7") {
                    supplementaryError.postValue(AzerAPIErrorHelperResponse(
                        777, ""
                    ))
                } else {
                    if (StringUtils.isNotEmpty(
                            response.resultDesc.toString()
                        )
                    ) {
                        supplementaryError.postValue(AzerAPIErrorHelperResponse(
                            789, response.resultDesc
                        ))
                    } else {
                        supplementaryError.postValue(AzerAPIErrorHelperResponse(
                            456, ""
                        ))
                    }
                }
            }
        } else {
            if (StringUtils.isNotEmpty(
                    response.resultDesc.toString()
                )
            ) {
                supplementaryError.postValue(AzerAPIErrorHelperResponse(
                    789, response.resultDesc
                ))
            } else {
                supplementaryError.postValue(AzerAPIErrorHelperResponse(
                    456, ""
                ))
            }
        }
    }

    /**
     * Same ladder, posting to supplementarySubscribeSuccess or supplementarySubscribeError. It
     * then ends the loader that requestSupplementaryOfferSubscribe started; that request's success
     * consumer relies on this call and does not hide the loader itself.
     */
    private fun handleSubscribeResponse(response: MySubscriptionsSuccessAfterOfferSubscribeResponse) {
        if (StringUtils.isNotEmpty(
                response.resultCode.toString()
            )
        ) {
            if (response.resultCode == "00") {
                if (response.data != null) {
                    if (StringUtils.isNotEmpty(
                            response.data.toString()
                        )
                    ) {
                        supplementarySubscribeSuccess.postValue(response)
                    } else {
                        supplementarySubscribeError.postValue(AzerAPIErrorHelperResponse(
                            123, ""
                        ))
                    }
                } else {
                    supplementarySubscribeError.postValue(AzerAPIErrorHelperResponse(
                        123, ""
                    ))
                }
            } else {
                if (response.resultCode == "7") {
                    supplementarySubscribeError.postValue(AzerAPIErrorHelperResponse(
                        777, ""
                    ))
                } else {
                    if (StringUtils.isNotEmpty(
                            response.resultDesc.toString()
                        )
                    ) {
                        supplementarySubscribeError.postValue(AzerAPIErrorHelperResponse(
                            789, response.resultDesc
                        ))
                    } else {
                        supplementarySubscribeError.postValue(AzerAPIErrorHelperResponse(
                            456, ""
                        ))
                    }
                }
            }
        } else {
            if (StringUtils.isNotEmpty(
                    response.resultDesc.toString()
                )
            ) {
                supplementarySubscribeError.postValue(AzerAPIErrorHelperResponse(
                    789, response.resultDesc
                ))
            } else {
                supplementarySubscribeError.postValue(AzerAPIErrorHelperResponse(
                    456, ""
                ))
            }
        }
        view?.hideLoading()
    }


    /**
     * Builds one display model per resource item. Each text field is copied when non-empty;
     * otherwise labels default to "" and the initial and remaining units to "0". When
     * isDataSimPrepaidPostpaid is true, only items whose resourceType is DATA, ignoring case, are
     * kept. The result is sorted with ResourceSortComparator before it is returned. A new list is
     * built on each call, and the input list is not changed.
     */
    fun convertFreeResources(resources: List<FreeResourcesItem?>, isDataSimPrepaidPostpaid: Boolean): ArrayList<HomePageFreeResourcesHelperModel> {

        val gsonValue = ArrayList<HomePageFreeResourcesHelperModel>()
        for (i in resources.indices) {

            var resourcesTitleLabel = ""
            // Each field is read through !!, so a null item throws NullPointerException and the
            // whole conversion fails.
            if (StringUtils.isNotEmpty(resources[i]!!.resourcesTitleLabel)) {
                resourcesTitleLabel = resources[i]!!.resourcesTitleLabel!!
            }

            var resourceType = ""
            if (StringUtils.isNotEmpty(resources[i]!!.resourceType)) {
                resourceType = resources[i]!!.resourceType!!
            }


            // Units default to "0" here, while convertRoamingResources defaults them to "".
            var resourceInitialUnits = "0"
            if (StringUtils.isNotEmpty(resources[i]!!.resourceInitialUnits)) {
                resourceInitialUnits = resources[i]!!.resourceInitialUnits!!
            }


            var resourceRemainingUnits = "0"
            if (StringUtils.isNotEmpty(resources[i]!!.resourceRemainingUnits)) {
                resourceRemainingUnits = resources[i]!!.resourceRemainingUnits!!
            }


            var resourceUnitName = ""
            if (StringUtils.isNotEmpty(resources[i]!!.resourceUnitName)) {
                resourceUnitName = resources[i]!!.resourceUnitName!!
            }


            var resourceDiscountedText = ""
            if (StringUtils.isNotEmpty(resources[i]!!.resourceDiscountedText)) {
                resourceDiscountedText = resources[i]!!.resourceDiscountedText!!
            }


            var remainingFormatted = ""
            if (StringUtils.isNotEmpty(resources[i]!!.remainingFormatted)) {
                remainingFormatted = resources[i]!!.remainingFormatted!!
            }
            // The checks run in this order and later matches overwrite earlier ones, all ignoring
            // case. Type "DATA" with title "Voice" ends as "1". Type "DATA" with title "Internet"
            // ends as "2". Type "BONUS" with title "Sms" ends as "3". Any other item keeps "".
            var sortOrder = ""
            if (resourceType.equals("DATA", true)) {
                sortOrder = "2"
            }
            if (resourcesTitleLabel.equals("SMS", true)) {
                sortOrder = "3"
            }
            if (resourcesTitleLabel.equals("VOICE", true)) {
                sortOrder = "1"
            }

            // The filter runs after the fields are computed. With the flag set, an SMS or VOICE
            // entry whose type is not DATA is dropped.
            if (isDataSimPrepaidPostpaid) {
                if (resourceType.equals("DATA", true)) {
                    gsonValue.add(
                        HomePageFreeResourcesHelperModel(
                            resourcesTitleLabel = resourcesTitleLabel,
                            resourceType = resourceType,
                            resourceInitialUnits = resourceInitialUnits,
                            resourceRemainingUnits = resourceRemainingUnits,
                            resourceUnitName = resourceUnitName,
                            resourceDiscountedText = resourceDiscountedText,
                            remainingFormatted = remainingFormatted,
                            sortOrder = sortOrder
                        )
                    )
                }

            } else {
                gsonValue.add(
                    HomePageFreeResourcesHelperModel(
                        resourcesTitleLabel = resourcesTitleLabel,
                        resourceType = resourceType,
                        resourceInitialUnits = resourceInitialUnits,
                        resourceRemainingUnits = resourceRemainingUnits,
                        resourceUnitName = resourceUnitName,
                        resourceDiscountedText = resourceDiscountedText,
                        remainingFormatted = remainingFormatted,
                        sortOrder = sortOrder
                    )
                )
            }
        }
        // Collections.sort is stable, so items with equal order keep their input order. An empty
        // sortOrder compares as 0, so such items come before VOICE (1), DATA (2) and SMS (3).
        // Example: [SMS, other, DATA, VOICE] becomes [other, VOICE, DATA, SMS].
        Collections.sort(gsonValue, ResourceSortComparator())
        return gsonValue
    }

    /**
     * Converts roaming items the same way as convertFreeResources, with two differences. Missing
     * unit counts default to "" instead of "0". With isDataSimPrepaidPostpaid set, the filter
     * keeps items whose title equals DATA, ignoring case, rather than items whose type does. The
     * result is sorted with RoamingResourceSortComparator, which orders the same way.
     */
    fun convertRoamingResources(
        resources: List<FreeResourcesRoamingItem?>,
        isDataSimPrepaidPostpaid: Boolean
    ): ArrayList<HomePageFreeResourcesHelperModel> {
        val gsonValue = ArrayList<HomePageFreeResourcesHelperModel>()
        for (i in resources.indices) {
            var resourcesTitleLabel = ""
            if (StringUtils.isNotEmpty(resources[i]!!.resourcesTitleLabel)) {
                resourcesTitleLabel = resources[i]!!.resourcesTitleLabel!!
            }

            var resourceType = ""
            if (StringUtils.isNotEmpty(resources[i]!!.resourceType)) {
                resourceType = resources[i]!!.resourceType!!
            }


            var resourceInitialUnits = ""
            if (StringUtils.isNotEmpty(resources[i]!!.resourceInitialUnits)) {
                resourceInitialUnits = resources[i]!!.resourceInitialUnits!!
            }


            var resourceRemainingUnits = ""
            if (StringUtils.isNotEmpty(resources[i]!!.resourceRemainingUnits)) {
                resourceRemainingUnits = resources[i]!!.resourceRemainingUnits!!
            }


            var resourceUnitName = ""
            if (StringUtils.isNotEmpty(resources[i]!!.resourceUnitName)) {
                resourceUnitName = resources[i]!!.resourceUnitName!!
            }


            var resourceDiscountedText = ""
            if (StringUtils.isNotEmpty(resources[i]!!.resourceDiscountedText)) {
                resourceDiscountedText = resources[i]!!.resourceDiscountedText!!
            }


            var remainingFormatted = ""
            if (StringUtils.isNotEmpty(resources[i]!!.remainingFormatted)) {
                remainingFormatted = resources[i]!!.remainingFormatted!!
            }
            var sortOrder = ""
            if (resourceType.equals("DATA", true)) {
                sortOrder = "2"
            }
            if (resourcesTitleLabel.equals("SMS", true)) {
                sortOrder = "3"
            }
            if (resourcesTitleLabel.equals("VOICE", true)) {
                sortOrder = "1"
            }

            if (isDataSimPrepaidPostpaid) {
                // This filter checks resourcesTitleLabel. A roaming item with type DATA but a
                // different title is dropped here, while convertFreeResources would keep it.
                if (resourcesTitleLabel.equals("DATA", true)) {
                    gsonValue.add(
                        HomePageFreeResourcesHelperModel(
                            resourcesTitleLabel = resourcesTitleLabel,
                            resourceType = resourceType,
                            resourceInitialUnits = resourceInitialUnits,
                            resourceRemainingUnits = resourceRemainingUnits,
                            resourceUnitName = resourceUnitName,
                            resourceDiscountedText = resourceDiscountedText,
                            remainingFormatted = remainingFormatted,
                            sortOrder = sortOrder
                        )
                    )
                }

            } else {
                gsonValue.add(
                    HomePageFreeResourcesHelperModel(
                        resourcesTitleLabel = resourcesTitleLabel,
                        resourceType = resourceType,
                        resourceInitialUnits = resourceInitialUnits,
                        resourceRemainingUnits = resourceRemainingUnits,
                        resourceUnitName = resourceUnitName,
                        resourceDiscountedText = resourceDiscountedText,
                        remainingFormatted = remainingFormatted,
                        sortOrder = sortOrder
                    )
                )
            }

        }
        // Same stable numeric ordering as the free-resource list, so unclassified items come
        // first.
        Collections.sort(gsonValue, RoamingResourceSortComparator())
        return gsonValue
    }

    /**
     * Fetches the home page without showing the loader. The reply is posted to
     * homePageSilentSuccess as it is, with no result-code check and no error post; a failure is
     * only logged. Each request field comes from AppSession.customerData and stays "" when
     * customerData is null or the field is empty.
     */
    fun requestHomePageSilently(isSilentMode: Boolean) {
        // AppSession is a Kotlin object, so this local is just another reference to the same
        // singleton.
        val appSession: AppSession = AppSession
        var customerType = ""
        var brandId = ""
        var subscriberType = ""
        var offeringId = ""
        if (appSession.customerData != null) {
            if (StringUtils.isNotEmpty(
                    appSession.customerData!!.customerType
                )
            ) {
                customerType = appSession.customerData!!.customerType!!
            }
            if (StringUtils.isNotEmpty(
                    appSession.customerData!!.brandId
                )
            ) {
                brandId = appSession.customerData!!.brandId!!
            }
            if (StringUtils.isNotEmpty(
                    appSession.customerData!!.subscriberType
                )
            ) {
                subscriberType = appSession.customerData!!.subscriberType!!
            }
            if (StringUtils.isNotEmpty(
                    appSession.customerData!!.offeringId
                )
            ) {
                offeringId = appSession.customerData!!.offeringId!!
            }
        }

        Logger.logError("geHOmePage", "called::: offeringId:::$offeringId", tag, "requestGetHomePageSilently")
        // The arguments are positional, and offeringId comes before subscriberType, which is not
        // the order the fields are collected in. Keep this order when editing.
        val getHomePageRequest = GetHomePageRequest(customerType, brandId, offeringId,subscriberType)
        // RxJava 2 rejects null items, so onErrorReturn { null } does not turn a failure into a
        // value. The error consumer still runs, with an exception that wraps the original one. The
        // same holds for every request in this class.
        disposable = this.mMainRepositry.getHomePage(getHomePageRequest).onErrorReturn { null }
            .compose(RxSchedulers.applyIoToMain()).subscribe(
                { t ->
                    homePageSilentSuccess.postValue(t)
                    Logger.logError(
                        "homePageSilent",
                        "Response:::$t",
                        tag,
                        "requestGetHomePageSilently"
                    )
                },
                { throwable ->
                    Logger.logError(
                        "homePageSilent", "error:::$throwable", tag,
                        "requestGetHomePageSilently"
                    )
                }
            )
        // disposables is nullable, and when it is null the subscription is not tracked at all.
        disposables?.add(this.disposable)
    }

    fun clearSurveyState(){

    }

    /**
     * Subscribes to a supplementary offer, passing the six values into
     * SupplementaryOfferSubscribeRequest in the given order. A delivered reply goes through
     * handleSubscribeResponse, which posts the result and hides the loader. A failure hides the
     * loader here and posts code 123. Each outcome also logs a package-subscription status event:
     * true for a delivered reply, false for a failure.
     */
    fun requestSupplementaryOfferSubscribe(
        offeringName: String,
        offeringId: String,
        actionType: String,
        loyaltyPoints: String,
        loyaltyBonusOnPurchase: String,
        isBonusPurchase: String
    ) {
        // Starts the loader. Every request here uses showLoading() at the start and hideLoading()
        // when the reply or failure arrives.
        view?.showLoading()
        val subscribeRequest = SupplementaryOfferSubscribeRequest(
            offeringName,
            offeringId,
            actionType,
            loyaltyPoints,
            loyaltyBonusOnPurchase,
            isBonusPurchase
        )
        disposable = mMainRepositry.subscribeToSupplementaryOffer(subscribeRequest).onErrorReturn { null }
            .compose(RxSchedulers.applyIoToMain()).subscribe(
            { response ->
                handleSubscribeResponse(response)
                // Logged as true for every delivered reply, even one that handleSubscribeResponse
                // has just turned into an error post, because this call runs after the handler
                // whatever the result code.
                FirebaseEventLogger.logStatusEvent(
                    PackageSubscriptionEventNames.packageSubscription,
                    PackageSubscriptionEventNames.subscription,
                    FlagValues.trueValue
                )
            },
            {
                view?.hideLoading()
                supplementarySubscribeError.postValue(
                    AzerAPIErrorHelperResponse(123, ""))
                FirebaseEventLogger.logStatusEvent(
                    PackageSubscriptionEventNames.packageSubscription,
                    PackageSubscriptionEventNames.subscription,
                    FlagValues.falseValue)
            }
        )
        disposables?.add(disposable)
    }

    /**
     * Returns a VIEW intent for AppSession.playStoreRedirectionUrl, or null when that URL is
     * empty, so callers must check for null before starting it. FLAG_ACTIVITY_NO_HISTORY keeps the
     * opened activity out of the history stack once the user leaves it, and
     * FLAG_ACTIVITY_MULTIPLE_TASK is set together with it.
     */
    fun buildViewIntent(): Intent? {
        val appSession: AppSession = AppSession
        var intent: Intent? = null
        if (StringUtils.isNotEmpty(appSession.playStoreRedirectionUrl)) {
            // Uri.parse does not validate the text, so a malformed URL still yields an intent.
            val uri = Uri.parse(appSession.playStoreRedirectionUrl)
            intent = Intent("android.intent.action.VIEW", uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        }
        return intent
    }

    /**
     * Calls showLoading(), the same call each request makes when it starts. Keep this pairing when
     * adding requests.
     */
    fun showLoader(){
        view?.showLoading()
    }

    /**
     * Calls hideLoading(), the same call each request makes when its reply or failure arrives.
     */
    fun hideLoader(){
        view?.hideLoading()
    }

    /**
     * Fetches the unread-notification count without showing the loader. notificationsCount is
     * posted only when the reply, its data and a non-empty, numeric notificationUnreadCount are
     * all present. Example: "7" posts 7, while "" or "abc" post nothing. On any other outcome,
     * including failure, nothing is posted and the previous count stays.
     */
    fun requestNotificationsCount() {

            Logger.logError("countX", "called::: CountForNotificaitons:::", tag, "requestGetNotificationsCount")
            disposable =
                this.mMainRepositry.getNotificationsCount().onErrorReturn { null }
                    .compose(RxSchedulers.applyIoToMain()).subscribe({ t ->
                        if(t!=null){
                            if (t.data != null) {
                                if (StringUtils.isNotEmpty(t.data.notificationUnreadCount) && StringUtils.isNumeric(
                                        t.data.notificationUnreadCount
                                    )
                                ) {
                                    notificationsCount.postValue(
                                        t.data.notificationUnreadCount!!.toInt())
                                }

                            }
                        }

                    }, { })
            disposables?.add(this.disposable)

    }

    /**
     * Fetches the rate-us settings for entityId without showing the loader. data.rateus_android is
     * posted to rateUsValue when the reply and its data exist. A missing reply, missing data or a
     * failure posts nothing.
     */
    fun requestRateUs(entityId: String) {
        Logger.logError("rateUsX", "called::: requestGetRateUs:::", tag, "requestGetRateUs")
        val getRateUsRequest = GetRateUsRequest(entityId)
        disposable = this.mMainRepositry.getRateUs(getRateUsRequest).onErrorReturn { null }
            .compose(RxSchedulers.applyIoToMain()).subscribe(
                {
                    if (it != null) {
                        if (it.data != null) {
                            Logger.logError(
                                "rateUsX",
                                "rate_android:::$it",
                                tag,
                                "subscribeToGetRateResponse"
                            )

                            rateUsValue.postValue(it.data.rateus_android)

                        }
                    }
                },
                {
                }
            )
        disposables?.add(this.disposable)
    }

    /**
     * Sends survey answers with the loader shown. A reply with data is stored in
     * AppSession.inAppSurvey and opens a SurveyThankYouDialog on the given context. A reply
     * without data posts code 123 with resultDesc, or with the localised server-not-responding
     * text when resultDesc is null; an empty but non-null resultDesc is posted as it is.
     * callback.onComplete() runs after either of those branches, but not on the failure path.
     */
    fun uploadSurvey(
        context: Context,
        uploadSurvey: UploadSurvey,
        onTransactionComplete: String,
        callback: SurveyCompletionCallback? = null
    ) {

        view?.showLoading()
        disposable = this.mMainRepositry.saveSurvey(uploadSurvey).onErrorReturn { null }
            .compose(RxSchedulers.applyIoToMain()).subscribe(
                { inAppSurvey: InAppSurvey? ->

                    view?.hideLoading()
                    if (inAppSurvey?.data != null) {
                        AppSession.inAppSurvey = inAppSurvey
                        // The dialog uses the context passed into this call, so that context must
                        // still be able to show a dialog when the reply arrives.
                        SurveyThankYouDialog(context, onTransactionComplete).show()
                    } else {
                        if (inAppSurvey?.resultDesc != null) {
                            surveyError.postValue(
                                AzerAPIErrorHelperResponse(
                                    123,
                                    inAppSurvey.resultDesc
                                ))
                        } else {
                            surveyError.postValue(
                                AzerAPIErrorHelperResponse(
                                    123,
                                    context.getString(R.string.server_stopped_responding_please_try_again)
                                ))
                        }

                    }
                    callback?.onComplete()
                },
                { throwable: Throwable ->
                    view?.hideLoading()
                    // The failure path hides the loader and posts 123 with the throwable's
                    // message, and does not call the callback.
                    surveyError.postValue(
                        AzerAPIErrorHelperResponse(123, throwable.message))
                }
            )
        disposables?.add(this.disposable)
    }

    /**
     * Loads tariffs with the loader shown. offeringId, subscriberType, groupIds and the special
     * tariff ids come from AppSession.customerData, each left empty when absent, and storeId comes
     * from ProjectApplication.localStorage. A delivered reply goes through handleTariffsResponse,
     * which posts the result and ends the loader.
     */
    fun requestTariffs() {

        var tariffSpecialIds: List<String> = emptyList()
        var groupIds: String = ""
        var subscriberType = ""
        var offeringId = ""
        val appSession: AppSession = AppSession
        if (appSession.customerData != null) {
            if (StringUtils.isNotEmpty(
                    appSession.customerData!!.offeringId
                )
            ) {
                offeringId = appSession.customerData!!.offeringId!!
            }
            if (StringUtils.isNotEmpty(
                    appSession.customerData!!.subscriberType
                )
            ) {
                subscriberType = appSession.customerData!!.subscriberType!!
            }


            if (StringUtils.isNotEmpty(
                    appSession.customerData!!.groupIds
                )
            ) {
                groupIds = appSession.customerData!!.groupIds!!
            }

            if (appSession.customerData!!.specialOffersTariffData != null) {
                if (appSession.customerData!!.specialOffersTariffData!!.tariffSpecialIds != null) {
                    // This is an unchecked cast. Because of type erasure, any List passes and its
                    // elements are not checked here.
                    tariffSpecialIds =
                        appSession.customerData!!.specialOffersTariffData!!.tariffSpecialIds!! as List<String>
                }
            }

        }

        // Read again on each call, so a changed store id applies to the next request.
        val storeId = ProjectApplication.localStorage.storeId


        Logger.logError(
            "tariffsX1289Z",
            "called::: storeId:::$storeId offeringId$offeringId subscriberType$subscriberType",
            tag,
            "requestGetTariffs"
        )
        // The loader starts only after all inputs have been read.
        view?.showLoading()
        val tariffsRequest = TariffsRequest(
            storeId,
            offeringId,
            subscriberType,
            specialTariffIds = tariffSpecialIds,
            groupIds = groupIds
        )

        // A failed call skips handleTariffsResponse, so this consumer ends the loader.
        disposable = mMainRepositry.getTariffs(tariffsRequest).onErrorReturn { null }
            .compose(RxSchedulers.applyIoToMain()).subscribe(
                { response ->
                    handleTariffsResponse(response)
                },
                { throwable ->
                    view?.hideLoading()
                    tariffsError.postValue(
                        AzerAPIErrorHelperResponse(123, ""))
                }
            )
        disposables?.add(this.disposable)
    }


    /**
     * Takes the same inputs as requestTariffs but shows no loader. The raw reply goes to
     * tariffsSilentSuccess with no result-code check, and a failure is ignored, so observers see
     * nothing when the call fails.
     */
    fun requestTariffsSilently() {
        var tariffSpecialIds: List<String> = emptyList()
        var groupIds: String = ""
        var subscriberType = ""
        var offeringId = ""

        val appSession: AppSession = AppSession
        if (appSession.customerData != null) {
            if (StringUtils.isNotEmpty(
                    appSession.customerData!!.offeringId
                )
            ) {
                offeringId = appSession.customerData!!.offeringId!!
            }
            if (StringUtils.isNotEmpty(
                    appSession.customerData!!.subscriberType
                )
            ) {
                subscriberType = appSession.customerData!!.subscriberType!!
            }


            if (StringUtils.isNotEmpty(
                    appSession.customerData!!.groupIds
                )
            ) {
                groupIds = appSession.customerData!!.groupIds!!
            }

            if (appSession.customerData!!.specialOffersTariffData != null) {
                if (appSession.customerData!!.specialOffersTariffData!!.tariffSpecialIds != null) {
                    tariffSpecialIds =
                        appSession.customerData!!.specialOffersTariffData!!.tariffSpecialIds!! as List<String>
                }
            }

        }

        val storeId = ProjectApplication.localStorage.storeId
        Logger.logError(
            "tariffsX1289Z",
            "calledINSilentMode::: storeId:::$storeId offeringId$offeringId subscriberType$subscriberType",
            tag,
            "requestGetTariffsSilently"
        )
        val tariffsRequest = TariffsRequest(
            storeId,
            offeringId,
            subscriberType,
            specialTariffIds = tariffSpecialIds,
            groupIds = groupIds
        )

        disposable = mMainRepositry.getTariffs(tariffsRequest).onErrorReturn { null }
            .compose(RxSchedulers.applyIoToMain()).subscribe(
                { response ->
                    tariffsSilentSuccess.postValue(response)


                },
                {
                }
            )
        disposables?.add(this.disposable)
    }

    /**
     * Fetches the surveys and stores the reply in AppSession.inAppSurvey, the same session slot
     * that uploadSurvey writes to. A failure posts code 123 with the error message to rateUsError,
     * not to surveyError.
     */
    fun observeInAppSurvey() {
        disposable = this.mMainRepositry.getSurveys().onErrorReturn { null }
            .compose(RxSchedulers.applyIoToMain()).subscribe(
                { appSurvey -> AppSession.inAppSurvey = appSurvey },
                { throwable: Throwable ->
                    rateUsError.postValue(
                        AzerAPIErrorHelperResponse(123, throwable.message))
                }
            )
        // Kept apart from disposables, which every pause clears: the survey is asked for only
        // once, when the screen opens, so it is disposed when the view model is cleared.
        surveyDisposable = this.disposable
    }

    /**
     * Holds only the latest observeInAppSurvey subscription. It stays null until that method has
     * run.
     */
    private var surveyDisposable: Disposable? = null

    override fun onCleared() {
        super.onCleared()
        // Runs after the base class cleanup. The safe call covers the case where
        // observeInAppSurvey never ran.
        surveyDisposable?.dispose()
    }


    /**
     * Help settings are stored in the session only when view.handleResponse returns false. With no
     * view attached the comparison is false, so nothing is stored. Failures go to view.onError.
     */
    fun requestRequestHelpSettings() {
        disposable =
            mMainRepositry.getHelpRequestSettings().onErrorReturn { null }
                .compose(RxSchedulers.applyIoToMain()).subscribe(
                    { requestHelpSettingsResponse ->
                        if (view?.handleResponse(requestHelpSettingsResponse) == false) {
                            AppSession.requestHelpSettingsResponse = requestHelpSettingsResponse
                        }
                    }
                ) { throwable -> view?.onError(throwable) }
        disposables?.add(this.disposable)
    }

    /**
     * Migrates to a tariff with the loader shown. The loader is hidden before view.handleResponse
     * inspects the reply. Only when that returns false is tariffSubscribeSuccess posted and a true
     * migration event logged, so with no view attached nothing is posted or logged. A failure goes
     * to view.onError and logs a false event.
     */
    fun requestSubscribeToTariff(
        tariffName: String,
        offeringId: String,
        actionType: String,
    ) {
        Logger.logError(
            "tariffSubSxY", "tariffName:::$tariffName offeringId:::$offeringId " +
                    "actionType:::$actionType",
            tag,
            "requestSubscribeToTariff"
        )
        view?.showLoading()
        val tariffSubscribeRequest =
            TariffSubscribeRequest(tariffName, offeringId, actionType)
        disposable =
            mMainRepositry.subscribeToTariff(tariffSubscribeRequest).onErrorReturn { null }
                .compose(RxSchedulers.applyIoToMain()).subscribe(
                    { tariffSubscriptionResponse ->
                        view?.hideLoading()
                        if (view?.handleResponse(tariffSubscriptionResponse) == false) {
                            tariffSubscribeSuccess.postValue(tariffSubscriptionResponse)
                            FirebaseEventLogger.logStatusEvent(
                                TariffMigrationEventNames.tariffMigration,
                                TariffMigrationEventNames.migration,
                                FlagValues.trueValue
                            )
                        }
                    },
                    { throwable ->
                        view?.hideLoading()
                        view?.onError(throwable)
                        FirebaseEventLogger.logStatusEvent(
                            TariffMigrationEventNames.tariffMigration,
                            TariffMigrationEventNames.migration,
                            FlagValues.falseValue
                        )
                    }
                )
        disposables?.add(disposable)
    }

    /**
     * Visible home-page load. It builds the same GetHomePageRequest as requestHomePageSilently
     * from AppSession.customerData. A delivered reply goes through handleHomePageResponse to
     * homePageSuccess or homePageError, and a failure posts 123 to homePageError.
     */
    fun requestHomePage(isSilentMode: Boolean) {
        val appSession: AppSession = AppSession
        var customerType = ""
        var brandId = ""
        var subscriberType = ""
        var offeringId = ""
        if (appSession.customerData != null) {
            if (StringUtils.isNotEmpty(
                    appSession.customerData!!.customerType
                )
            ) {
                customerType = appSession.customerData!!.customerType!!
            }
            if (StringUtils.isNotEmpty(
                    appSession.customerData!!.brandId
                )
            ) {
                brandId = appSession.customerData!!.brandId!!
            }
            if (StringUtils.isNotEmpty(
                    appSession.customerData!!.subscriberType
                )
            ) {
                subscriberType = appSession.customerData!!.subscriberType!!
            }
            if (StringUtils.isNotEmpty(
                    appSession.customerData!!.offeringId
                )
            ) {
                offeringId = appSession.customerData!!.offeringId!!
            }
        }

        Logger.logError("geHOmePage", "called::: offeringId:::$offeringId", tag, "requestGetHomePage")
        // Silent mode only skips starting the loader. Both consumers still call hideLoading().
        if (!isSilentMode) {
            view?.showLoading()
        }
        // Same positional order as in requestHomePageSilently, with offeringId before
        // subscriberType.
        val getHomePageRequest = GetHomePageRequest(customerType, brandId, offeringId,subscriberType)
        disposable = this.mMainRepositry.getHomePage(getHomePageRequest).onErrorReturn { null }
            .compose(RxSchedulers.applyIoToMain()).subscribe(
                {
                    // hideLoading() runs here and again at the end of handleHomePageResponse.
                    view?.hideLoading()

                    handleHomePageResponse(it)
                },
                { throwable ->
                    view?.hideLoading()
                    homePageError.postValue(
                        AzerAPIErrorHelperResponse(123, ""))
                }
            )
        disposables?.add(this.disposable)
    }

    /**
     * Loads supplementary offers without showing the loader and routes the reply through
     * handleSupplementaryResponse to supplementarySuccess or supplementaryError; a failure posts
     * 123. The request's offeringName is filled from the session's offeringId field and brandName
     * from brandName, each left "" when missing.
     */
    fun requestSupplementaryOffersSilently() {
        val appSession: AppSession = AppSession
        var offeringName = ""
        var brandName = ""
        if (appSession.customerData != null) {

            if (StringUtils.isNotEmpty(
                    appSession.customerData!!.offeringId
                )
            ) {
                offeringName = appSession.customerData!!.offeringId!!
            }
            if (StringUtils.isNotEmpty(
                    appSession.customerData!!.brandName
                )
            ) {
                brandName = appSession.customerData!!.brandName!!
            }
        }
        Logger.logError(
            "suppleOffers",
            "called:::offeringName:::$offeringName brandName:::$brandName",
            tag,
            "requestSupplementaryOffers"
        )
        var offersSpecialIds: List<String> = emptyList()
        if(AppSession.customerData!=null) {
            if (AppSession.customerData!!.specialOffersTariffData != null) {
                if (AppSession.customerData!!.specialOffersTariffData!!.offersSpecialIds != null) {
                    // Unchecked cast as in requestTariffs. Elements are not verified to be strings
                    // here.
                    offersSpecialIds =
                        AppSession.customerData!!.specialOffersTariffData!!.offersSpecialIds!! as List<String>
                }
            }
        }
        val supplementaryOffersRequest =
            SupplementaryOffersRequest(offeringName, brandName, offersSpecialIds)
        disposable =
            mMainRepositry.getSupplementaryOffers(supplementaryOffersRequest).onErrorReturn { null }
                .compose(
                    RxSchedulers.applyIoToMain()
                ).subscribe(
                    {
                        handleSupplementaryResponse(it)
                    },
                    {
                        supplementaryError.postValue(
                            AzerAPIErrorHelperResponse(123, ""))
                    }
                )
        disposables?.add(this.disposable)
    }

    /**
     * Takes offeringName and brandName from the caller rather than from the session and builds the
     * same SupplementaryOffersRequest, but sends it to getInternetPacks. The reply therefore lands
     * on internetPacks or internetError through handleInternetPacksResponse, not on
     * supplementarySuccess.
     */
    fun requestSupplementaryOffers(offeringName: String, brandName: String) {
        Logger.logError(
            "suppleOffers",
            "called:::offeringName:::$offeringName brandName:::$brandName",
            tag,
            "requestSupplementaryOffers"
        )
        view?.showLoading()
        var offersSpecialIds: List<String> = emptyList()
        if(AppSession.customerData!=null) {
            if (AppSession.customerData!!.specialOffersTariffData != null) {
                if (AppSession.customerData!!.specialOffersTariffData!!.offersSpecialIds != null) {
                    offersSpecialIds =
                        AppSession.customerData!!.specialOffersTariffData!!.offersSpecialIds!! as List<String>
                }
            }
        }
        // Only the special offer ids come from the session. The other two fields are the caller's
        // values.
        val supplementaryOffersRequest: SupplementaryOffersRequest =
            SupplementaryOffersRequest(offeringName, brandName, offersSpecialIds)
        // A failed call skips handleInternetPacksResponse, so this consumer posts code 123 and
        // ends the loader.
        disposable =
            mMainRepositry.getInternetPacks(supplementaryOffersRequest).onErrorReturn { null }
                .compose(
                    RxSchedulers.applyIoToMain()
                ).subscribe(
                    {
                        handleInternetPacksResponse(it)
                    },
                    {
                        view?.hideLoading()
                        internetError.postValue(
                            AzerAPIErrorHelperResponse(123, ""))
                    }
                )
        disposables?.add(this.disposable)
    }

    /**
     * Logs out every stored account at once by sending the msisdn of each entry in
     * getUserAccounts().usersList in one LogoutRequest. With no stored accounts, the request is
     * still sent with an empty list. The loader is hidden before handleLogoutResponse posts, and a
     * failure posts code 123 to logoutError.
     */
    fun requestLogout() {

        val userAccounts = getUserAccounts()
        val usersList = userAccounts.usersList
        // The cast requires the stored list to be an ArrayList. Any other List type throws
        // ClassCastException here.
        val usersListTemp: ArrayList<CustomerData> =
            usersList as ArrayList<CustomerData>
        var msisdnList: MutableList<String> = ArrayList<String>()

        if (usersListTemp.isNotEmpty()) {
            for (customer in usersListTemp) {
                // Each account must carry an msisdn. A null one throws inside this loop, before
                // the loader is shown or any request is sent.
                msisdnList.add(customer.msisdn!!)

            }
        }
        view?.showLoading()
        val logoutRequest = LogoutRequest(msisdnList)
        disposable = mMainRepositry.logOut(logoutRequest).onErrorReturn { null }
            .compose(RxSchedulers.applyIoToMain()).subscribe(
                {
                    view?.hideLoading()
                    handleLogoutResponse(it)
                },
                {
                    view?.hideLoading()
                    logoutError.postValue(
                        AzerAPIErrorHelperResponse(123, ""))
                }
            )
        disposables?.add(this.disposable)
    }

    /**
     * Menu request. The reply goes through handleMenuResponse, and a failed call posts code 123.
     * MainActivity's menuSuccess and menuError observers end the loader.
     */
    fun requestMenus(msisdn: String, offeringName: String) {
        Logger.logError("MenusCalled", "called::: msisdn:::$msisdn", tag, "requestMenus")
        view?.showLoading()
        val menuRequest: MenuRequest = MenuRequest(msisdn, offeringName)
        disposable = mMainRepositry.getMenus(menuRequest).onErrorReturn { null }
            .compose(RxSchedulers.applyIoToMain()).subscribe(
                {
                    handleMenuResponse(it)
                },
                {
                    // Neither this consumer nor handleMenuResponse hides the loader started above.
                    menuError.postValue(
                        AzerAPIErrorHelperResponse(123, ""))
                }
            )
        disposables?.add(this.disposable)
    }

    /**
     * Refreshes the menus without showing the loader. Only a valid "00" reply reaches
     * menuBackgroundSuccess. Error replies and failures are both dropped, so menuError is never
     * posted from here.
     */
    fun requestMenusInBackground(msisdn: String, offeringName: String) {
        Logger.logError("MenusCalled", "calledInBackground::: msisdn:::$msisdn", tag, "requestMenusInBackground")
        val appResumeRequest = MenuRequest(msisdn, offeringName)
        disposable =
            mMainRepositry.getMenus(appResumeRequest).onErrorReturn { null }
                .compose(RxSchedulers.applyIoToMain()).subscribe(
                    { it ->
                        handleMenuBackgroundResponse(it)
                    }, { }
                )
        disposables?.add(this.disposable)
    }

    /**
     * Sends the app-resume call with the loader shown, and a delivered reply goes through
     * handleLoginAppResumeResponse.
     */
    fun requestAppResume(customerId: String, entityId: String) {
        Logger.logError(
            "appResumeCalled",
            "called::: customerId:::$customerId entityid:::$entityId",
            tag,
            "requestAppResume"
        )
        view?.showLoading()
        val appResumeRequest = AppResumeRequest(customerId, entityId)
        disposable = mMainRepositry.appResume(appResumeRequest).onErrorReturn { null }
            .compose(RxSchedulers.applyIoToMain()).subscribe(
                {
                    // hideLoading() runs here and again at the end of
                    // handleLoginAppResumeResponse.
                    view?.hideLoading()
                    handleLoginAppResumeResponse(it)
                },
                {
                    view?.hideLoading()
                    loginResumeError.postValue(
                        AzerAPIErrorHelperResponse(123, ""))
                    // Only a failed call resets AppSession.isHomeLoaded. An error result code from
                    // the server leaves the flag unchanged.
                    AppSession.isHomeLoaded = false
                }
            )
        disposables?.add(this.disposable)
    }

    /**
     * Asks the server about rating before the store page opens, using the session's entityId or ""
     * when it is missing or empty. The loader is hidden first. The reply is posted to
     * rateUsBeforeRedirect only when view.handleResponse returns false, and failures go to
     * view.onError.
     */
    fun requestRateUsBeforeRedirect() {
        var entityId = ""
        val appSession: AppSession = AppSession
        if (appSession.customerData != null) {
            // The explicit null check runs before isNotEmpty, so the !! below is reached only for
            // a non-null value.
            if (appSession.customerData!!.entityId != null) {
                if (StringUtils.isNotEmpty(
                        appSession.customerData!!.entityId
                    )
                ) {
                    entityId = appSession.customerData!!.entityId!!
                }
            }

        }
        view?.showLoading()
        val getRateUsRequest =
            GetRateUsRequest(entityId)
        disposable =
            mMainRepositry.rateUsBeforeRedirect(getRateUsRequest).onErrorReturn { null }
                .compose(RxSchedulers.applyIoToMain()).subscribe(
                    { respone ->
                        view?.hideLoading()
                        if (view?.handleResponse(respone) == false) {
                            rateUsBeforeRedirect.postValue(respone)
                        }
                    },
                    { throwable ->
                        view?.hideLoading()
                        view?.onError(throwable)
                    }
                )
        disposables?.add(this.disposable)
    }

    /**
     * Registers the push token only when isSilentMode is true; with false, the method returns
     * without making any request. The other seven values go into FCMRequest in parameter order.
     * The raw reply is posted to fcmTokenResponse without a result-code check, a failure is only
     * logged, and no loader is shown in either case.
     */
    fun sendFCMToken(
        token: String,
        ringingStatus: String,
        isEnable: String,
        cause: String,
        msisdn: String,
        isSilentMode: Boolean,
        subscriberTypeFCM:String,
        tariffTypeFCM:String
    ) {
        Logger.logError("fcm", "token called:::$token", tag, "sendFCMToken")
        if (isSilentMode) {
            val fcmTokenRequest: FCMRequest =
                FCMRequest(token, ringingStatus, isEnable, cause, msisdn,subscriberTypeFCM,tariffTypeFCM)
            disposable = mMainRepositry.sendFcmToken(fcmTokenRequest).onErrorReturn { null }
                .compose(RxSchedulers.applyIoToMain()).subscribe(
                    {
                        fcmTokenResponse.postValue(it)
                        Logger.logError(
                            "fcm",
                            "tokenSentSuccess:::$it",
                            tag,
                            "requestFCMTokenSentToServerService"
                        )
                    },
                    {
                        Logger.logError(
                            "fcm",
                            "tokenSentFailure:::$it",
                            tag,
                            "requestFCMTokenSentToServerService"
                        )
                    }
                )
            disposables?.add(this.disposable)
        }
    }

    fun resetState() {
    }

    // Orders by the numeric sort order; a missing or non-numeric value counts as 0
    private class ResourceSortComparator : Comparator<HomePageFreeResourcesHelperModel> {
        /**
         * An empty or non-numeric order counts as 0. Example: "1" against "" compares 1 with 0 and
         * gives a positive result, so the item with the empty order sorts first.
         */
        override fun compare(o1: HomePageFreeResourcesHelperModel, o2: HomePageFreeResourcesHelperModel): Int {
            return (o1.sortOrder?.toIntOrNull() ?: 0).compareTo(o2.sortOrder?.toIntOrNull() ?: 0)
        }
    }

    // Orders by the numeric sort order; a missing or non-numeric value counts as 0
    private class RoamingResourceSortComparator : Comparator<HomePageFreeResourcesHelperModel> {
        /**
         * Orders exactly like ResourceSortComparator. Ties return 0, and the stable
         * Collections.sort keeps those items in their input order.
         */
        override fun compare(o1: HomePageFreeResourcesHelperModel, o2: HomePageFreeResourcesHelperModel): Int {
            return (o1.sortOrder?.toIntOrNull() ?: 0).compareTo(o2.sortOrder?.toIntOrNull() ?: 0)
        }
    }
}
