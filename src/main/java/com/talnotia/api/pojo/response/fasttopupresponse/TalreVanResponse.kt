package com.talnotia.api.pojo.response.fasttopupresponse

import com.talnotia.api.pojo.response.BaseResponse

/**
 * The same BaseResponse shape as the FAQ response, with data typed as TalreVanData.
 */
data class TalreVanResponse (
    override var data: TalreVanData,
    override var callStatus: String,
    override var resultCode: String,
    override var resultDesc: String
) : BaseResponse<TalreVanData>()
