package injection

import app.api.ApiClient
import com.talnotia.api.pojo.request.AddPaymentSchedulerRequest
import com.talnotia.api.pojo.response.autopaymentresponse.daily.AddSchedulePaymentResponse
import com.talnotia.api.pojo.response.topup.savedcards.SavedCardsResponse
import io.reactivex.Observable

/**
 * Holds no state: loads the saved cards a schedule pays with and adds a schedule.
 */
class NewAutoPaymentRepository {

    fun fetchSavedCards(): Observable<SavedCardsResponse> {
        return ApiClient.getInstance().serverApi.requestSavedCards()
    }

    fun addSchedulePayment(addPaymentSchedulerRequest: AddPaymentSchedulerRequest): Observable<AddSchedulePaymentResponse> {
        return ApiClient.getInstance().serverApi.requestAddSchedulePayment(addPaymentSchedulerRequest)
    }
}
