/*
 * Typed exchange service reply that pairs a single-message Data payload with the call status,
 * result code and description strings.
 */
package com.talnotia.api.pojo.response.exchangeserviceresponse

import com.talnotia.api.pojo.response.BaseResponse

data class ExchangeServiceResponse(override var data: Data,
                                   override var callStatus: String,
                                   override var resultCode: String,
                                   override var resultDesc: String ) : BaseResponse<Data>()
