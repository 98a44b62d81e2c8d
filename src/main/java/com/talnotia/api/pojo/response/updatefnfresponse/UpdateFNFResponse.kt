/*
 * Wraps the update payload with call status, result code and description, overriding the generic
 * BaseResponse fields typed to Data.
 */
package com.talnotia.api.pojo.response.updatefnfresponse

import com.talnotia.api.pojo.response.BaseResponse

data class UpdateFNFResponse(

	override var data: com.talnotia.api.pojo.response.updatefnfresponse.Data,
	override var callStatus: kotlin.String,
	override var resultCode: kotlin.String,
	override var resultDesc: kotlin.String
): BaseResponse<com.talnotia.api.pojo.response.updatefnfresponse.Data>()
