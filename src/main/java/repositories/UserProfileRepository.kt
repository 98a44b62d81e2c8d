package repositories

import app.api.ApiClient

import com.talnotia.api.pojo.request.ChangeBillingRequest
import com.talnotia.api.pojo.request.ProfilePictureUploadRequest
import com.talnotia.api.pojo.request.SuspendNumberRequest
import com.talnotia.api.pojo.response.changebillinglanguagereponse.ChangeBillingResponse
import com.talnotia.api.pojo.response.profilepictureupload.ProfilePictureUpdateResponse
import com.talnotia.api.pojo.response.suspendnumber.SuspendNumberResponse

import io.reactivex.Observable

/**
 * Thin pass-through to ApiClient serverApi for the profile screen: billing language, the profile
 * picture and reporting a lost SIM. Both picture calls post the same request to the same path;
 * the action type in the request ("1" upload, "3" remove) tells them apart.
 */
class UserProfileRepository {

    fun changeBillingLanguage(changeBillingRequest: ChangeBillingRequest): Observable<ChangeBillingResponse> {
        return ApiClient.instance.serverApi.requestChangeBillingLanguage(changeBillingRequest)
    }

    /** Removal of the picture (the screen sends action type "3" this way). */
    fun uploadProfilePicture(request: ProfilePictureUploadRequest): Observable<ProfilePictureUpdateResponse> {
        return ApiClient.instance.serverApi.requestRemoveProfileImageFromServer(request)
    }

    /** A new picture (the screen sends action type "1" this way). */
    fun updateProfilePicture(request: ProfilePictureUploadRequest): Observable<ProfilePictureUpdateResponse> {
        return ApiClient.instance.serverApi.requestUploadImageToServer(request)
    }

    fun suspendNumber(suspendNumberRequest: SuspendNumberRequest): Observable<SuspendNumberResponse> {
        return ApiClient.instance.serverApi.requestSuspendNumber(suspendNumberRequest)
    }
}
