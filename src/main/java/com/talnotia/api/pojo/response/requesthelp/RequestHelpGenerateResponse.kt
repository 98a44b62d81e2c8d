/*
 * Typed BaseResponse whose data is a RequestHelpGenerateData, alongside the overridden call
 * status, result code and description strings.
 */
package com.talnotia.api.pojo.response.requesthelp

import com.talnotia.api.pojo.response.BaseResponse

data class RequestHelpGenerateResponse(
        override var data: RequestHelpGenerateData,
        override var callStatus: String,
        override var resultCode: String,
        override var resultDesc: String
) : BaseResponse<RequestHelpGenerateData>() {
}
