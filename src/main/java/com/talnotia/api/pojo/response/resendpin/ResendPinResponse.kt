/*
 * Wraps a resend pin reply, typing the BaseResponse payload as the resendpin Data holder.
 */
package com.talnotia.api.pojo.response.resendpin

import com.talnotia.api.pojo.response.BaseResponse

data class ResendPinResponse(
    override var data: Data,
    override var callStatus: String,
    override var resultCode: String,
    override var resultDesc: String
): BaseResponse<Data>()
