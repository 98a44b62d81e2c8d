/*
 * Wraps one optional content string, which is null when not supplied.
 */
package com.talnotia.api.pojo.response.savecustomerresponse

data class Tnc(

	val content: String? = null
)
