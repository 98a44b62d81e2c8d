/*
 * Wraps the tariff subscription Data with callStatus, resultCode and resultDesc, each a non-null
 * var overriding BaseResponse with Data as its type argument.
 */
package com.talnotia.api.pojo.response.tariffsubscriptionresponse

import com.talnotia.api.pojo.response.BaseResponse

data class TariffSubscriptionResponse(
        override var data: Data,
        override var callStatus: String,
        override var resultCode: String,
        override var resultDesc: String
) : BaseResponse<Data>()
