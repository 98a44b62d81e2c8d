/*
 * OTP response that overrides the four BaseResponse properties, with the pin carried in Data.
 */
package com.talnotia.api.pojo.response.otpgetresponse

import com.talnotia.api.pojo.response.BaseResponse

data class OTPResponse(
    override var data: Data,
    override var callStatus: String,
    override var resultCode: String,
    override var resultDesc: String,
) : BaseResponse<Data>()
