package bonuses

import app.api.ApiClient

import com.talnotia.api.pojo.request.MyBonusRequest
import com.talnotia.api.pojo.response.elvatec.GetMyBonusResponse

import io.reactivex.Observable

/**
 * Fetches the bonus dashboard (points, history, gifts) straight from the shared ApiClient serverApi.
 */
class BonusesRemoteDataSource {
    fun getMyBonus(myBonusRequest: MyBonusRequest): Observable<GetMyBonusResponse> {
        return ApiClient.instance.serverApi.getElvaTec(myBonusRequest)
    }
}
