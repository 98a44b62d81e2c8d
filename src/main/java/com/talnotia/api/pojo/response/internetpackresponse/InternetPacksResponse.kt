/*
 * Top-level response: a nullable Data payload with required execTime, msg and resultCode.
 */
package com.talnotia.api.pojo.response.internetpackresponse

data class InternetPacksResponse(
    val data: Data?,
    val execTime: Double,
    val msg: String,
    val resultCode: String
)
