/*
 * Holds a scheduled-payment reply in the shared BaseResponse shape of data, status, code and
 * description.
 */
package com.talnotia.api.pojo.response.autopaymentresponse.daily

import com.talnotia.api.pojo.response.BaseResponse

/**
 * Because data is typed as Any, the compiler does not check the payload's shape.
 */
data class AddSchedulePaymentResponse(
    override var data: Any,
    override var callStatus: String,
    override var resultCode: String,
    override var resultDesc: String
) : BaseResponse<Any>()
