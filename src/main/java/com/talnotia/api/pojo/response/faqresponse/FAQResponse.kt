/*
 * Types BaseResponse with the FAQ Data payload, setting its four overridden fields through the
 * constructor.
 */
package com.talnotia.api.pojo.response.faqresponse

import com.talnotia.api.pojo.response.BaseResponse

data class FAQResponse(
    override var data: Data,
    override var callStatus: String,
    override var resultCode: String,
    override var resultDesc: String

): BaseResponse<Data>()
