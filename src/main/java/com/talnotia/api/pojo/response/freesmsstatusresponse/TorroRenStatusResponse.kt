/*
 * Binds BaseResponse to Data, overriding its payload and status properties as non-null mutable
 * vars.
 */
package com.talnotia.api.pojo.response.freesmsstatusresponse

import com.talnotia.api.pojo.response.BaseResponse

data class TorroRenStatusResponse(
    override var data: Data,
    override var callStatus: String,
    override var resultCode: String,
    override var resultDesc: String,
) : BaseResponse<Data>()
