package com.talnotia.api.pojo.response.supplementaryoffers.response

import com.talnotia.api.pojo.response.BaseResponse

/**
 * All four fields are non-null and override the shared response envelope; data holds the offer
 * categories.
 */
data class SupplementaryResponse(
    override var data: Data,
    override var callStatus: String,
    override var resultCode: String,
    override var resultDesc: String
) : BaseResponse<Data>()
