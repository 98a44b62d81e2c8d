/*
 * Pairs an optional Data payload with three optional status strings.
 */
package com.talnotia.api.pojo.response.getrateusresponse

data class GetRateUsResponse(
    val data: Data? = null,
    val callStatus: String? = null,
    val resultCode: String? = null,
    val resultDesc: String? = null
)
