/*
 * Wraps a RequestHelpBlacklistData payload together with the call status, result code and result
 * description properties overridden from BaseResponse.
 */
package com.talnotia.api.pojo.response.requesthelp

import com.talnotia.api.pojo.response.BaseResponse

data class RequestHelpBlacklistResponse(
        override var data: RequestHelpBlacklistData,
        override var callStatus: String,
        override var resultCode: String,
        override var resultDesc: String
) : BaseResponse<RequestHelpBlacklistData>() {
}
