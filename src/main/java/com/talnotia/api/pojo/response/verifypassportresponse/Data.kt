/*
 * Payload of the passport verification response, carrying a single nullable pin string that
 * defaults to null.
 */
package com.talnotia.api.pojo.response.verifypassportresponse

data class Data(

	val pin: String? = null
)
