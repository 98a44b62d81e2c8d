/*
 * Stands alone without BaseResponse; every field is nullable and defaults to null.
 */
package com.talnotia.api.pojo.response.fnfresponse

data class FNFResponse(
    val data: Data? = null,
    val callStatus: String? = null,
    val resultCode: String? = null,
    val resultDesc: String? = null
)
