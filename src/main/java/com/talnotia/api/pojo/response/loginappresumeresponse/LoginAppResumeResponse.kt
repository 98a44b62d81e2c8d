/*
 * Pairs this package's Data with the call status, result code and description overridden from
 * BaseResponse.
 */
package com.talnotia.api.pojo.response.loginappresumeresponse

import com.talnotia.api.pojo.response.BaseResponse

data class LoginAppResumeResponse(

    override var data: Data,
    override var callStatus: String,
    override var resultCode: String,
    override var resultDesc: String
) : BaseResponse<Data>()
