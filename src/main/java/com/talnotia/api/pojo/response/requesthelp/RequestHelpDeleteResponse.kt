/*
 * Pairs a RequestHelpDeleteData payload with the status, code and description properties
 * overridden from BaseResponse.
 */
package com.talnotia.api.pojo.response.requesthelp

import com.talnotia.api.pojo.response.BaseResponse

data class RequestHelpDeleteResponse(
        override var data: RequestHelpDeleteData,
        override var callStatus: String,
        override var resultCode: String,
        override var resultDesc: String
) : BaseResponse<RequestHelpDeleteData>() {
}
