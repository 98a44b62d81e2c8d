/*
 * Forwards EvreVan migration and subscription requests to the server API and returns its
 * Observables unchanged, adding no threading, retry or error handling, so callers pick schedulers
 * when they subscribe.
 */
package app.evrevan

import app.api.ApiClient

import com.talnotia.api.pojo.request.EvreVanMigrationRequest
import com.talnotia.api.pojo.request.EvreVanSubscriptionsRequest
import com.talnotia.api.pojo.response.nartvmigrationresponse.EvreVanMigrationResponse
import com.talnotia.api.pojo.response.nartvsubscriptionsresponse.EvreVanSubscriptionResponse

import io.reactivex.Observable

class EvreVanRepository {
    fun requestMigration(evreVanMigrationRequest: EvreVanMigrationRequest): Observable<EvreVanMigrationResponse> {
        // Looks the client up on each call instead of keeping it in a field.
        return ApiClient.getInstance().serverApi.requestEvreVanMigration(evreVanMigrationRequest)
    }

    fun getSubscriptions(evreVanSubscriptionsRequest: EvreVanSubscriptionsRequest): Observable<EvreVanSubscriptionResponse> {
        return ApiClient.getInstance().serverApi.getEvreVanSubscriptions(evreVanSubscriptionsRequest)
    }
}
