/*
 * Pairs the approve or decline message payload with the call status, result code and result
 * description overridden from BaseResponse.
 */
package com.talnotia.api.pojo.response.requesthelp

import com.talnotia.api.pojo.response.BaseResponse

data class RequestHelpApproveDeclineResponse(
    override var data: RequestHelpApproveDeclineData,
    override var callStatus: String,
    override var resultCode: String,
    override var resultDesc: String
): BaseResponse<RequestHelpApproveDeclineData>()
