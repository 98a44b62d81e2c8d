/*
 * Holds a logout call's status, result code and description, all nullable.
 */
package com.talnotia.api.pojo.response.logoutresponse

data class LogOutResponse(

	val callStatus: String? = null,

	val resultCode: String? = null,

	val resultDesc: String? = null
)
