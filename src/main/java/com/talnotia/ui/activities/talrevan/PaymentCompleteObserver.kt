package com.talnotia.ui.activities.talrevan

import androidx.lifecycle.Observer
import app.session.AppSession
import app.util.clearHomePage
import com.talnotia.api.pojo.response.makepayment.MakePaymentTopUpResponse

/**
 * Runs for every payment result, null included: marks the subscription as not loaded, then calls
 * clearHomePage.
 */
class PaymentCompleteObserver:Observer<MakePaymentTopUpResponse?> {
    override fun onChanged(response: MakePaymentTopUpResponse?) {
        AppSession.subscriptionLoaded = false
        clearHomePage()
    }

}
