/*
 * Holds three optional SMS strings, each null when not supplied.
 */
package com.talnotia.api.pojo.response.sendsmsresponse

data class Data
    (
    val onNetSMS: String? = null,
    val offNetSMS: String? = null,
    val smsSent: String? = null
)
