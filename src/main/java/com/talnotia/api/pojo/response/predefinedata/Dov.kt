/*
 * Holds optional header and footer strings, both null unless set.
 */
package com.talnotia.api.pojo.response.predefinedata

data class Dov(
	val footer: String? = null,
	val header: String? = null
)
