/*
 * Wraps the deleteuser Data payload with a call status, result code and result description,
 * overriding BaseResponse's properties.
 */
package com.talnotia.api.pojo.response.deleteuser

import com.talnotia.api.pojo.response.BaseResponse

data class DeleteUserResponse(
    override var data: Data,
    override var callStatus: String,
    override var resultCode: String,
    override var resultDesc: String
) : BaseResponse<Data>()
