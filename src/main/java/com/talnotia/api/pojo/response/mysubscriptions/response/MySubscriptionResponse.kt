/*
 * Holds a nullable Data payload plus call status, result code and description strings.
 */
package com.talnotia.api.pojo.response.mysubscriptions.response

data class MySubscriptionResponse(
    var data: Data? = null,
    val callStatus: String? = null,
    val resultCode: String? = null,
    val resultDesc: String? = null
)
