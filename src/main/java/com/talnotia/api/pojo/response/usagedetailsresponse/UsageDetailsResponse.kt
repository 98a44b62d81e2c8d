/*
 * Pairs the usage-details payload with call status, result code and description, overriding the
 * BaseResponse fields with Data as type.
 */
package com.talnotia.api.pojo.response.usagedetailsresponse

import com.talnotia.api.pojo.response.BaseResponse

data class UsageDetailsResponse(

	override var data: com.talnotia.api.pojo.response.usagedetailsresponse.Data,
	override var callStatus: kotlin.String,
	override var resultCode: kotlin.String,
	override var resultDesc: kotlin.String
): BaseResponse<com.talnotia.api.pojo.response.usagedetailsresponse.Data>()
