/*
 * Two handlers: a no-argument start signal, and one receiving the non-null subscribe success
 * response.
 */
package app.callback

import com.talnotia.api.pojo.response.mysubscriptions.successresponse.MySubscriptionsSuccessAfterOfferSubscribeResponse

interface SubscriptionCallback {
    fun onSubscriptionStart()
    fun onSubscribed(response: MySubscriptionsSuccessAfterOfferSubscribeResponse)
}
