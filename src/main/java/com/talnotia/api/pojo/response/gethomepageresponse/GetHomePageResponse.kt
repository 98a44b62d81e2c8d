/*
 * Wraps a Data payload with call status, result code and description.
 */
package com.talnotia.api.pojo.response.gethomepageresponse

data class GetHomePageResponse(

	val data: Data? = null,

	val callStatus: String? = null,

	val resultCode: String? = null,

	val resultDesc: String? = null
)
