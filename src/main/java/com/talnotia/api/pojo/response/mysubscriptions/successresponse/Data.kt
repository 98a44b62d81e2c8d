/*
 * Holds the subscriptions payload with a message and a reassignable offeringId.
 */
package com.talnotia.api.pojo.response.mysubscriptions.successresponse

data class Data(
    val mySubscriptionsData: MySubscriptionsData? = null,
    val message: String? = null,
    var offeringId: String? = null
)
