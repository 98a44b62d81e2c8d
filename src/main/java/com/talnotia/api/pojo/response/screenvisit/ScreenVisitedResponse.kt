/*
 * Mutable response pairing a required DataScreenMessage with non-null status, code and description
 * strings.
 */
package com.talnotia.api.pojo.response.screenvisit

data class ScreenVisitedResponse(
	var data: DataScreenMessage,

	var callStatus: String,

	var resultCode: String,

	var resultDesc: String
)
