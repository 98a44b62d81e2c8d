/*
 * Specializes BaseResponse to the message payload; all four overridden properties are non-null,
 * mutable and must be supplied at construction.
 */
package com.talnotia.api.pojo.response.rateusbeforeredirectionresponse

import com.talnotia.api.pojo.response.BaseResponse

data class RateUsBeforeRedirectingToPlayStoreRespone(
    override var data: Data,
    override var callStatus: String,
    override var resultCode: String,
    override var resultDesc: String
) : BaseResponse<Data>()
