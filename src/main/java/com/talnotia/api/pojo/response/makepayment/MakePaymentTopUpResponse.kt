/*
 * Top-up payment result whose untyped payload, status, code and description override BaseResponse
 * members and are non-null and mutable.
 */
package com.talnotia.api.pojo.response.makepayment

import com.talnotia.api.pojo.response.BaseResponse

data class MakePaymentTopUpResponse(
        override var data: Any,
        override var callStatus: String,
        override var resultCode: String,
        override var resultDesc: String
) : BaseResponse<Any>()
