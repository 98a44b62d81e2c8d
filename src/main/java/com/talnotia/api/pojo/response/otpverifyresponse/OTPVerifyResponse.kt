/*
 * Carries the OTP-verify Data as BaseResponse's data, together with the call status, result code
 * and result description.
 */
package com.talnotia.api.pojo.response.otpverifyresponse

import com.talnotia.api.pojo.response.BaseResponse

data class OTPVerifyResponse(
    override var data: Data,
    override var callStatus: String,
    override var resultCode: String,
    override var resultDesc: String
) : BaseResponse<Data>()
