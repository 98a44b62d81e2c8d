/*
 * Immutable pair of nullable header and footer strings, both defaulting to null.
 */
package com.talnotia.api.pojo.response.predefinedata

data class Vod(
	val footer: String? = null,
	val header: String? = null
)
