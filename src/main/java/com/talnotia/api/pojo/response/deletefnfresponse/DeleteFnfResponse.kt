/*
 * Pairs this package's fnf Data payload with a call status, result code and result description,
 * overriding the matching properties declared by BaseResponse.
 */
package com.talnotia.api.pojo.response.deletefnfresponse

import com.talnotia.api.pojo.response.BaseResponse

data class DeleteFnfResponse(
    override var data: Data,
    override var callStatus: String,
    override var resultCode: String,
    override var resultDesc: String
) : BaseResponse<Data>()
