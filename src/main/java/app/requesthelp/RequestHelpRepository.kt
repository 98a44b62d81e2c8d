/*
 * Wraps the shared ApiClient server API for help requests: blacklisting, generating, approving or
 * declining, deleting and listing. Each method makes one call on the matching server endpoint,
 * passes any request object straight through, and returns that Observable unchanged, so
 * subscription, threading and error handling belong to the caller. The class keeps no state, so
 * any two instances behave the same.
 */
package app.requesthelp

import app.api.ApiClient
import com.talnotia.api.pojo.request.RequestHelpApproveDeclineRequest
import com.talnotia.api.pojo.request.RequestHelpBlacklistRequest
import com.talnotia.api.pojo.request.RequestHelpDeleteRequest
import com.talnotia.api.pojo.request.RequestHelpGenerateRequest
import com.talnotia.api.pojo.response.requesthelp.GetHelpRequestsResponse
import com.talnotia.api.pojo.response.requesthelp.RequestHelpApproveDeclineResponse
import com.talnotia.api.pojo.response.requesthelp.RequestHelpBlacklistResponse
import com.talnotia.api.pojo.response.requesthelp.RequestHelpDeleteResponse
import com.talnotia.api.pojo.response.requesthelp.RequestHelpGenerateResponse
import io.reactivex.Observable

class RequestHelpRepository {

    fun requestBlacklist(requestHelpBlacklistRequest: RequestHelpBlacklistRequest): Observable<RequestHelpBlacklistResponse> {
        return ApiClient.instance.serverApi.requestForBlacklist(requestHelpBlacklistRequest)
    }

    fun generateHelpRequest(requestHelpGenerateRequest: RequestHelpGenerateRequest): Observable<RequestHelpGenerateResponse> {
        return ApiClient.instance.serverApi.requestForGenerateHelpRequest(requestHelpGenerateRequest)
    }

    fun approveDeclineHelpRequest(requestHelpApproveDeclineRequest: RequestHelpApproveDeclineRequest): Observable<RequestHelpApproveDeclineResponse> {
        return ApiClient.instance.serverApi.requestForApproveDeclineHelpRequest(requestHelpApproveDeclineRequest)
    }

    fun deleteHelpRequest(requestHelpDeleteRequest: RequestHelpDeleteRequest): Observable<RequestHelpDeleteResponse> {
        return ApiClient.instance.serverApi.requestForDeleteHelpRequest(requestHelpDeleteRequest)
    }

    /**
     * This is the only call here without a request object; the listing endpoint takes no
     * arguments.
     */
    fun getHelpRequests(): Observable<GetHelpRequestsResponse> {
        return ApiClient.instance.serverApi.requestForRequests()
    }
}
