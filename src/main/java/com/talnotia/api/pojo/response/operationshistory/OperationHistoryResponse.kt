/*
 * Operation history response that overrides the four BaseResponse properties, with the records
 * carried in Data.
 */
package com.talnotia.api.pojo.response.operationshistory

import com.talnotia.api.pojo.response.BaseResponse

data class OperationHistoryResponse(
    override var data: Data,
    override var callStatus: String,
    override var resultCode: String,
    override var resultDesc: String,
) : BaseResponse<Data>()
