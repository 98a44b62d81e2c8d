/*
 * Typed BaseResponse that carries payment-history Data; the data and the three status fields are
 * non-null but reassignable.
 */
package com.talnotia.api.pojo.response.paymenthistory

import com.talnotia.api.pojo.response.BaseResponse

data class PaymentHistoryResponse(
    override var data: Data,
    override var callStatus: String,
    override var resultCode: String,
    override var resultDesc: String
) : BaseResponse<Data>()
