/*
 * Envelope for scheduled payments, binding BaseResponse's type parameter to ScheduledPaymentData
 * so data holds the item list.
 */
package com.talnotia.api.pojo.response.autopaymentresponse

import com.talnotia.api.pojo.response.BaseResponse

data class ScheduledPaymentResponse(

    override var data: ScheduledPaymentData,
    override var callStatus: String,
    override var resultCode: String,
    override var resultDesc: String
) : BaseResponse<ScheduledPaymentData>()
