/*
 * Wraps InitiatePaymentData in the BaseResponse shape; unlike the two Data classes, its payload
 * field has no default, so paymentKey must always be supplied.
 */
package com.talnotia.api.pojo.response.topup.initiatepayment

import com.talnotia.api.pojo.response.BaseResponse

data class InitiatePaymentResponse(
        override var data: InitiatePaymentData,
        override var callStatus: String,
        override var resultCode: String,
        override var resultDesc: String
) : BaseResponse<InitiatePaymentData>()
