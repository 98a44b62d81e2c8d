/*
 * Wraps a Data payload with call status, result code and description, all nullable.
 */
package com.talnotia.api.pojo.response.forgotpassword

data class ForgotPasswordResponse(
	val data: Data? = null,
	val callStatus: String? = null,
	val resultCode: String? = null,
	val resultDesc: String? = null
)
