/*
 * Binds BaseResponse to Data, overriding its payload and three status strings as mutable, non-null
 * properties.
 */
package com.talnotia.api.pojo.response.homepage

import com.talnotia.api.pojo.response.BaseResponse

data class HomeResponse(

	override var data: Data,

	override var callStatus: String,

	override var resultCode: String,

	override var resultDesc: String
) : BaseResponse<Data>()
