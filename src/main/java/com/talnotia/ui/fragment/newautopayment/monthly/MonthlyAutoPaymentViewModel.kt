/*
 * Monthly auto-payment view model built on BaseViewModel with an injected repository and two
 * private LiveData holders, one for a saved-cards response and one for an add-schedule-payment
 * response.
 */
package com.talnotia.ui.fragment.newautopayment.monthly

import androidx.lifecycle.MutableLiveData
import com.talnotia.api.pojo.response.autopaymentresponse.daily.AddSchedulePaymentResponse
import com.talnotia.api.pojo.response.topup.savedcards.SavedCardsResponse
import com.talnotia.bases.BaseViewModel
import app.autopayment.monthly.MonthlyAutoPaymentRepository

class MonthlyAutoPaymentViewModel(
    private val monthlyAutoPaymentRepository: MonthlyAutoPaymentRepository
) : BaseViewModel() {
    private val savedCardsResult = MutableLiveData<SavedCardsResponse>()
    private val addScheduleResult = MutableLiveData<AddSchedulePaymentResponse>()
}
