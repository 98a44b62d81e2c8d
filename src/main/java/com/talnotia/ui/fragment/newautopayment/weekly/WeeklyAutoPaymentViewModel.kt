/*
 * Weekly counterpart of the monthly view model: it takes an AutoPaymentApi as its repository and
 * keeps private LiveData holders for a saved-cards response and an add-schedule-payment response.
 */
package com.talnotia.ui.fragment.newautopayment.weekly

import androidx.lifecycle.MutableLiveData
import com.talnotia.api.pojo.response.autopaymentresponse.daily.AddSchedulePaymentResponse
import com.talnotia.api.pojo.response.topup.savedcards.SavedCardsResponse
import com.talnotia.bases.BaseViewModel
import app.autopayment.weekly.AutoPaymentApi

class WeeklyAutoPaymentViewModel(
    private val weeklyAutoPaymentRepository: AutoPaymentApi
) : BaseViewModel() {

    private val savedCardsResult = MutableLiveData<SavedCardsResponse>()
    private val addScheduleResult = MutableLiveData<AddSchedulePaymentResponse>()

}
