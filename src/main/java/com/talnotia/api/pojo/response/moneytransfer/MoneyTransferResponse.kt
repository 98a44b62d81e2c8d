/*
 * Transfer response: data is this package's Data, non-null, and every field overrides
 * BaseResponse.
 */
package com.talnotia.api.pojo.response.moneytransfer

import com.talnotia.api.pojo.response.BaseResponse

data class MoneyTransferResponse(
    override var data: Data,
    override var callStatus: String,
    override var resultCode: String,
    override var resultDesc: String,
) : BaseResponse<Data>()
