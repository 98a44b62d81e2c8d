/*
 * Binds BaseResponse to a RequestHelpRemoveBlacklistData payload, overriding data, callStatus,
 * resultCode and resultDesc as mutable constructor properties.
 */
package com.talnotia.api.pojo.response.requesthelp

import com.talnotia.api.pojo.response.BaseResponse

data class RequestHelpRemoveBlacklistResponse(
        override var data: RequestHelpRemoveBlacklistData,
        override var callStatus: String,
        override var resultCode: String,
        override var resultDesc: String
) : BaseResponse<RequestHelpRemoveBlacklistData>()
