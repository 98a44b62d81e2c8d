package com.talnotia.api.pojo.response.elvatec

import com.talnotia.api.pojo.response.BaseResponse

/**
 * Data here is elvatec.Data, so its type comes from this package.
 */
data class GetMyBonusResponse(
    override var data: Data,
    override var callStatus: String,
    override var resultCode: String,
    override var resultDesc: String,
) : BaseResponse<Data>()
