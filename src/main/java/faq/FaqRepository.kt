package faq

import app.api.ApiClient
import com.talnotia.api.pojo.response.faqresponse.FAQResponse
import io.reactivex.Observable

/**
 * Holds no state; each read of faq asks ApiClient.getInstance() again.
 */
class FaqRepository {

    val faq: Observable<FAQResponse>
        get() = ApiClient.getInstance().getServerApi().requestFAQs()
}
