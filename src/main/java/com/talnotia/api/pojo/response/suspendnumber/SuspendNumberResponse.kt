package com.talnotia.api.pojo.response.suspendnumber

import com.talnotia.api.pojo.response.BaseResponse

/**
 * Only resultDesc is shown to the user, so data is left untyped.
 */
data class SuspendNumberResponse(
    override var data: Any,
    override var callStatus: String,
    override var resultCode: String,
    override var resultDesc: String
) : BaseResponse<Any>()
