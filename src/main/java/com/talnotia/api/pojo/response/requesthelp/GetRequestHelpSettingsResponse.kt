/*
 * Wraps the request-help settings payload together with the call status, result code and result
 * description required by BaseResponse.
 */
package com.talnotia.api.pojo.response.requesthelp

import com.talnotia.api.pojo.response.BaseResponse

/**
 * All four inherited properties are constructor vars, so the generated equals and copy cover every
 * one.
 */
data class GetRequestHelpSettingsResponse(
    override var data: GetRequestHelpSettingsData,
    override var callStatus: String,
    override var resultCode: String,
    override var resultDesc: String
): BaseResponse<GetRequestHelpSettingsData>()
