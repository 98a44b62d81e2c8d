/*
 * Holds a check-app-update reply; every field is nullable and defaults to null.
 */
package com.talnotia.api.pojo.response.checkappupdate

data class CheckAppUpdateResponse(
	val data: Data? = null,
	val callStatus: String? = null,
	val resultCode: String? = null,
	val resultDesc: String? = null
)
