/*
 * Binds a billing-language change reply to BaseResponse, with its payload typed as this package's
 * Data.
 */
package com.talnotia.api.pojo.response.changebillinglanguagereponse

import com.talnotia.api.pojo.response.BaseResponse

data class ChangeBillingResponse(
    override var data: Data,
    override var callStatus: String,
    override var resultCode: String,
    override var resultDesc: String
) : BaseResponse<Data>()
