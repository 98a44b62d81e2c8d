/*
 * Returns the server API's contact-us details Observable unchanged, with ApiClient.getInstance()
 * looked up on each call and no state kept.
 */
package contactus

import app.api.ApiClient
import com.talnotia.api.pojo.response.contactusresponse.ContactUsResponse
import io.reactivex.Observable

class ContactUsRepository {

    fun fetchContactUsDetails(): Observable<ContactUsResponse> {
        return ApiClient.getInstance().getServerApi().requestContactUsDetails()
    }
}
