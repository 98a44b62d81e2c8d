/*
 * Standalone envelope that does not extend BaseResponse; every field is nullable and defaults to
 * null.
 */
package com.talnotia.api.pojo.response.payg

data class WithOutPackResponse(
    val data: WithOutPackData? = null,
    val callStatus: String? = null,
    val resultCode: String? = null,
    val resultDesc: String? = null
)
