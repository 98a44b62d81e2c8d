/*
 * Typed BaseResponse carrying a RequestHelpGetBlacklistData list payload plus the overridden call
 * status, result code and description strings.
 */
package com.talnotia.api.pojo.response.requesthelp

import com.talnotia.api.pojo.response.BaseResponse

data class RequestHelpGetBlacklistResponse(
        override var data: RequestHelpGetBlacklistData,
        override var callStatus: String,
        override var resultCode: String,
        override var resultDesc: String
) : BaseResponse<RequestHelpGetBlacklistData>() {
}
