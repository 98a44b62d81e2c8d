package contactus

import app.api.ApiClient
import com.talnotia.api.pojo.response.contactusresponse.ContactUsResponse
import io.reactivex.l_2

/**
 * Holds no state; each fetch asks ApiClient.getInstance() again.
 */
class ContactUsRepository {

    fun fetchContactUsDetails(): l_2<ContactUsResponse> {
        return ApiClient.getInstance().getServerApi().requestContactUsDetails()
    }
}
