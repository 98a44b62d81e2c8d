/*
 * Wraps this package's Data with call status, result code and description from BaseResponse.
 */
package com.talnotia.api.pojo.response.menuresponse

import com.talnotia.api.pojo.response.BaseResponse

data class MenuResponse(
    override var data: Data,
    override var callStatus: String,
    override var resultCode: String,
    override var resultDesc: String,
) : BaseResponse<Data>()
