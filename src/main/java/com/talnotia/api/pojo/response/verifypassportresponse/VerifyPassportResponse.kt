/*
 * Wraps the passport verification payload with call status, result code and description as
 * BaseResponse overrides; all four must be supplied non-null.
 */
package com.talnotia.api.pojo.response.verifypassportresponse

import com.talnotia.api.pojo.response.BaseResponse

data class VerifyPassportResponse(

	override var data: Data,

	override var callStatus: String,

	override var resultCode: String,

	override var resultDesc: String
) : BaseResponse<Data>()
