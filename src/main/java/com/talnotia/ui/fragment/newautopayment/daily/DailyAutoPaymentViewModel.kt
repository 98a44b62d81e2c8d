/*
 * Extends BaseViewModel to hold a daily auto-payment repository and two private LiveData holders,
 * one for saved cards and one for an add-schedule-payment response.
 */
package com.talnotia.ui.fragment.newautopayment.daily

import androidx.lifecycle.MutableLiveData
import autopayment.DailyAutoPaymentRepository
import com.talnotia.api.pojo.response.autopaymentresponse.daily.AddSchedulePaymentResponse
import com.talnotia.api.pojo.response.topup.savedcards.SavedCardsResponse
import com.talnotia.bases.BaseViewModel

class DailyAutoPaymentViewModel(private val dailyAutoPaymentRepository: DailyAutoPaymentRepository) : BaseViewModel() {

    private val savedCards = MutableLiveData<SavedCardsResponse>()
    private val addSchedulePayment = MutableLiveData<AddSchedulePaymentResponse>()

}
