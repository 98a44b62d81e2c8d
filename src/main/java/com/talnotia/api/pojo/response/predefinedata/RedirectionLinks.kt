/*
 * Holds three online payment gateway URL strings, suffixed RU, AZ and EN, each nullable and null
 * by default.
 */
package com.talnotia.api.pojo.response.predefinedata

data class RedirectionLinks(
    val onlinePaymentGatewayURL_RU: String? = null,
    val onlinePaymentGatewayURL_AZ: String? = null,
    val onlinePaymentGatewayURL_EN: String? = null
)
