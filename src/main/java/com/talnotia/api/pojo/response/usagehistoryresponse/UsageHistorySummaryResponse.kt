/*
 * Wraps the usage summary payload with call status, result code and description, overriding
 * BaseResponse's properties; unlike the nested models, all four are non-null with no defaults.
 */
package com.talnotia.api.pojo.response.usagehistoryresponse

import com.talnotia.api.pojo.response.BaseResponse

data class UsageHistorySummaryResponse(

	override var data: Data,

	override var callStatus: String,

	override var resultCode: String,

	override var resultDesc: String
) : BaseResponse<Data>()
