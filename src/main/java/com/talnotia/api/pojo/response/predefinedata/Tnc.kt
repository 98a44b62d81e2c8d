/*
 * Holds a single nullable content string, null when not supplied.
 */
package com.talnotia.api.pojo.response.predefinedata

data class Tnc(
	val content: String? = null
)
