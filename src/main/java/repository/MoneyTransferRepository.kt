/*
 * Each method reads ApiClient.instance when called and returns the serverApi Observable, so
 * subscribing and errors are left to the caller.
 */
package repository

import app.api.ApiClient
import com.talnotia.api.pojo.request.MoneyTransferRequest
import com.talnotia.api.pojo.response.inappsurvey.InAppSurvey
import com.talnotia.api.pojo.response.inappsurvey.UploadSurvey
import com.talnotia.api.pojo.response.moneytransfer.MoneyTransferResponse
import io.reactivex.Observable

/**
 * Passes the transfer and survey requests straight to the shared server API.
 */
class MoneyTransferRepository {
    fun transferMoney(moneyTransferRequest: MoneyTransferRequest): Observable<MoneyTransferResponse> {
        return ApiClient.instance.serverApi.requestMoneyTransfer(moneyTransferRequest)
    }

    fun uploadSurvey(uploadSurvey: UploadSurvey): Observable<InAppSurvey?> {
        // map { it } passes each item through unchanged. It only widens the element type to
        // InAppSurvey? to match the declared return.
        return ApiClient.instance.serverApi.saveInAppSurvey(uploadSurvey).map { it }
    }
}
