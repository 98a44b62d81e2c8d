/*
 * Wraps loan Data together with the status and result fields that it overrides from BaseResponse.
 */
package com.talnotia.api.pojo.response.loan

import com.talnotia.api.pojo.response.BaseResponse

data class GetLoanResponse(

    override var data: Data,
    override var callStatus: String,
    override var resultCode: String,
    override var resultDesc: String
) : BaseResponse<Data>()
