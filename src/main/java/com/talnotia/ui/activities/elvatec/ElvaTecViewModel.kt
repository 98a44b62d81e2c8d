/*
 * Fetches the customer's bonus data for the current offering and exposes it through three LiveData
 * streams: points text, history list and one flat list of gift offers. loadBonuses shows loading
 * and runs the request through applyIoToMain. It then hides loading and either posts the results
 * or passes the error to the view.
 */
package com.talnotia.ui.activities.elvatec

import androidx.lifecycle.MutableLiveData

import com.talnotia.api.pojo.request.MyBonusRequest
import com.talnotia.api.pojo.response.elvatec.History
import com.talnotia.api.pojo.response.supplementaryoffers.helper.SupplementaryOffer
import com.talnotia.bases.BaseViewModel

import app.data.RxSchedulers
import app.session.AppSession

import bonuses.BonusesRemoteDataSource

import io.reactivex.disposables.Disposable

class ElvaTecViewModel (private val elvaTecRepository: BonusesRemoteDataSource): BaseViewModel() {
    private val TAG: String = "ElvaTecViewModel"
    private val bonusHistory = MutableLiveData<List<History>>()
    private val supplementaryOffers = MutableLiveData<ArrayList<SupplementaryOffer?>>()
    private val bonusPoints = MutableLiveData<String>()
    /**
     * Each loadBonuses call overwrites this field, but every subscription is also added to
     * disposables when that set exists.
     */
    private lateinit var disposable: Disposable;

    fun getBonusPointsLiveData(): MutableLiveData<String> {
        return bonusPoints
    }
    fun getSupplementaryOffersLiveData(): MutableLiveData<ArrayList<SupplementaryOffer?>> {
        return supplementaryOffers
    }
    fun getBonusHistoryLiveData(): MutableLiveData<List<History>>{
        return bonusHistory
    }

    fun loadBonuses() {
        view?.showLoading()
        val customerData = AppSession.customerData
        // When the session has no customer data this is null, and the request is still built and
        // sent with it.
        val offeringId = customerData?.offeringId
        val myBonusRequest = MyBonusRequest(offeringId)
        disposable = elvaTecRepository.getMyBonus(myBonusRequest)
            .compose(RxSchedulers.applyIoToMain())
            .subscribe(
                { result ->
                    view?.hideLoading()
                    // Nothing is posted when no view is attached or handleResponse returns true,
                    // so observers keep their previous values.
                    if(view != null && !view!!.handleResponse(result)) {
                        // Offers from eleven gift categories are joined in the order below. A null
                        // category or gifts block adds nothing, so an empty response gives an
                        // empty list, not null.
                        val tempList = ArrayList<SupplementaryOffer?>()
                        tempList.addAll((result.data.gifts?.call?.offers) ?: ArrayList());
                        tempList.addAll((result.data.gifts?.campaign?.offers) ?: ArrayList());
                        tempList.addAll((result.data.gifts?.hybrid?.offers) ?: ArrayList());
                        tempList.addAll((result.data.gifts?.internet?.offers) ?: ArrayList());
                        tempList.addAll((result.data.gifts?.internetInclusiveOffers?.offers) ?: ArrayList());
                        tempList.addAll((result.data.gifts?.sms?.offers) ?: ArrayList());
                        tempList.addAll((result.data.gifts?.smsInclusiveOffers?.offers) ?: ArrayList());
                        tempList.addAll((result.data.gifts?.special?.offers) ?: ArrayList());
                        tempList.addAll((result.data.gifts?.tm?.offers) ?: ArrayList());
                        tempList.addAll((result.data.gifts?.voiceInclusiveOffers?.offers) ?: ArrayList());
                        tempList.addAll((result.data.gifts?.roaming?.offers) ?: ArrayList());

                        // A null bonusPoints is replaced by the fixed fallback text, and postValue
                        // hands each update to the main thread.
                        this.bonusPoints.postValue(result.data.bonusPoints ?: "D_100")
                        this.bonusHistory.postValue(result.data.history);
                        this.supplementaryOffers.postValue(tempList);

                    }
                },
                { error ->
                    view?.hideLoading()
                    view?.onError(error)
                }
            )
        disposables?.add(disposable)
    }


}
