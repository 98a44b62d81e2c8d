/*
 * Wraps the server API calls for request-help settings: adding to, removing from and listing the
 * blacklist, and reading or updating the help-request settings. Each method maps directly onto one
 * server API method and does no transformation, caching or error handling of its own.
 */
package requesthelp

import app.api.ApiClient
import com.talnotia.api.pojo.request.RequestHelpBlacklistRequest
import com.talnotia.api.pojo.request.RequestHelpRemoveBlacklistRequest
import com.talnotia.api.pojo.request.RequestHelpUpdateSettingsRequest
import com.talnotia.api.pojo.response.requesthelp.GetRequestHelpSettingsResponse
import com.talnotia.api.pojo.response.requesthelp.RequestHelpBlacklistResponse
import com.talnotia.api.pojo.response.requesthelp.RequestHelpGetBlacklistResponse
import com.talnotia.api.pojo.response.requesthelp.RequestHelpRemoveBlacklistResponse
import io.reactivex.Observable

/**
 * Holds no state; each method looks up ApiClient.getInstance() per call and returns the server
 * API's Observable unchanged.
 */
class RequestHelpSettingsRepository {

    fun addToBlacklist(requestHelpBlacklistRequest: RequestHelpBlacklistRequest): Observable<RequestHelpBlacklistResponse> {
        return ApiClient.getInstance().getServerApi()
            .requestForBlacklist(requestHelpBlacklistRequest)
    }

    /**
     * Removal has its own request and response types rather than reusing those of addToBlacklist.
     */
    fun removeFromBlacklist(requestHelpRemoveBlacklistRequest: RequestHelpRemoveBlacklistRequest): Observable<RequestHelpRemoveBlacklistResponse> {
        return ApiClient.getInstance().getServerApi()
            .requestForRemoveFromBlacklist(requestHelpRemoveBlacklistRequest)
    }

    fun getHelpRequestSettings(): Observable<GetRequestHelpSettingsResponse> {
        return ApiClient.getInstance().getServerApi().requestForGetHelpRequestSettings()
    }

    /**
     * Replies with the same GetRequestHelpSettingsResponse type as getHelpRequestSettings, so one
     * handler can process both a read and an update.
     */
    fun updateHelpRequestSettings(requestHelpUpdateSettingsRequest: RequestHelpUpdateSettingsRequest): Observable<GetRequestHelpSettingsResponse> {
        return ApiClient.getInstance().getServerApi()
            .requestForUpdateHelpRequestSettings(requestHelpUpdateSettingsRequest)
    }

    /**
     * Takes no arguments, like getHelpRequestSettings; only the update and the blacklist changes
     * carry a request object.
     */
    fun getBlacklist(): Observable<RequestHelpGetBlacklistResponse> {
        return ApiClient.getInstance().getServerApi().requestForGetBlacklist()
    }
}
