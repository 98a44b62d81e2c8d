/*
 * Carries a money request reply, overriding the four BaseResponse fields with an untyped payload.
 */
package com.talnotia.api.pojo.response.requestmoneyresponse

import com.talnotia.api.pojo.response.BaseResponse

data class RequestMoneyResponse(
    override var data: Any,
    override var callStatus: String,
    override var resultCode: String,
    override var resultDesc: String
): BaseResponse<Any>()
