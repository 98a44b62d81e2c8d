/*
 * Holds three nullable online payment gateway URL strings, distinguished by RU, AZ and EN
 * suffixes.
 */
package com.talnotia.api.pojo.response.savecustomerresponse

data class RedirectionLinks(
    val onlinePaymentGatewayURLRU: String?=null,
    val onlinePaymentGatewayURLAZ: String?=null,
    val onlinePaymentGatewayURLEN: String?=null
)
