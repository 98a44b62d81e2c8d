/*
 * Types BaseResponse with the SMS Data payload, overriding data, callStatus, resultCode and
 * resultDesc as required, mutable constructor values.
 */
package com.talnotia.api.pojo.response.sendsmsresponse

import com.talnotia.api.pojo.response.BaseResponse

data class SendSMSResponse
    (
    override var data: Data,
    override var callStatus: String,
    override var resultCode: String,
    override var resultDesc: String
) : BaseResponse<Data>()
