/*
 * Binds BaseResponse to the request-history Data payload, whose properties are non-null even
 * though the fields nested inside Data are nullable.
 */
package com.talnotia.api.pojo.response.requesthistory

import com.talnotia.api.pojo.response.BaseResponse

data class RequestHistoryResponse(
    override var data: Data,
    override var callStatus: String,
    override var resultCode: String,
    override var resultDesc: String,
) : BaseResponse<Data>()
