/*
 * Carries on-net and off-net SMS values as nullable strings, both defaulting to null.
 */
package com.talnotia.api.pojo.response.freesmsstatusresponse

data class Data (
    val onNetSMS: String? = null,
    val offNetSMS: String? = null
)
