/*
 * Holds three nullable URL strings, each defaulting to null when not supplied.
 */
package com.talnotia.api.pojo.response.forgotpassword

data class RedirectionLinks(

	val onlinePaymentGatewayURLRU: String? = null,

	val onlinePaymentGatewayURLAZ: String? = null,

	val onlinePaymentGatewayURLEN: String? = null
)
