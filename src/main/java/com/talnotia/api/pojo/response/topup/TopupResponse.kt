/*
 * Pairs the top-up balance Data with the status fields; all four properties are mutable, non-null
 * overrides of BaseResponse.
 */
package com.talnotia.api.pojo.response.topup

import com.talnotia.api.pojo.response.BaseResponse

data class TopupResponse(
        override var data: Data,
        override var callStatus: String,
        override var resultCode: String,
        override var resultDesc: String
) : BaseResponse<Data>()
