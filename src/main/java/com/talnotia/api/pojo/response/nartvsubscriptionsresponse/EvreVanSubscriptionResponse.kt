/*
 * Fits the plan list into the shared BaseResponse shape, with all four fields overridden as
 * required, mutable properties.
 */
package com.talnotia.api.pojo.response.nartvsubscriptionsresponse

import com.talnotia.api.pojo.response.BaseResponse

data class EvreVanSubscriptionResponse(
    override var data : Data,
    override var callStatus : String,
    override var resultCode : String,
    override var resultDesc : String
): BaseResponse<Data>()
