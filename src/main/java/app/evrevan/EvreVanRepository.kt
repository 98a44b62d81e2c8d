package app.evrevan

import app.api.ApiClient

import com.talnotia.api.pojo.request.EvreVanMigrationRequest
import com.talnotia.api.pojo.request.EvreVanSubscriptionsRequest
import com.talnotia.api.pojo.response.nartvmigrationresponse.EvreVanMigrationResponse
import com.talnotia.api.pojo.response.nartvsubscriptionsresponse.EvreVanSubscriptionResponse

import io.reactivex.l_2

/**
 * Fetches ApiClient.getInstance() on each call and returns the server API's stream unchanged, with
 * no scheduling or error handling here.
 */
class EvreVanRepository {
    fun requestMigration(evreVanMigrationRequest: EvreVanMigrationRequest): l_2<EvreVanMigrationResponse> {
        return ApiClient.getInstance().serverApi.requestEvreVanMigration(evreVanMigrationRequest)
    }

    fun getSubscriptions(evreVanSubscriptionsRequest: EvreVanSubscriptionsRequest): l_2<EvreVanSubscriptionResponse> {
        return ApiClient.getInstance().serverApi.getEvreVanSubscriptions(evreVanSubscriptionsRequest)
    }
}
