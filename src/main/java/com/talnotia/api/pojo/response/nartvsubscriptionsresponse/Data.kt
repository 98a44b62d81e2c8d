/*
 * Holds a plan list where the list and each entry may be null.
 */
package com.talnotia.api.pojo.response.nartvsubscriptionsresponse

data class Data(
	val subscriptions: List<PlansItem?>? = null
)
