/*
 * Typed reply for the values call that pairs a Data payload of item lists, count and flag with the
 * call status, result code and description.
 */
package com.talnotia.api.pojo.response.exchangeservicesvaluesresponse

import com.talnotia.api.pojo.response.BaseResponse

data class ExchangeServicesValuesResponse(override var data: Data,
                                          override var callStatus: String,
                                          override var resultCode: String,
                                          override var resultDesc: String):BaseResponse<Data>()
