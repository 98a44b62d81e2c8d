/*
 * Holds an optional data payload with call status, result code and description text, each
 * defaulting to null.
 */
package com.talnotia.api.pojo.response.mysubscriptions.successresponse

data class MySubscriptionsSuccessAfterOfferSubscribeResponse(
	val data: Data? = null,
	val callStatus: String? = null,
	val resultCode: String? = null,
	val resultDesc: String? = null
)
