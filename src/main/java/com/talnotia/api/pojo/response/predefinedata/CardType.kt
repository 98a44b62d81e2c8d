/*
 * Key-value pair whose mutable key defaults to 0 and whose value may be null.
 */
package com.talnotia.api.pojo.response.predefinedata

data class CardType(
	var key: Long = 0,
	val value: String? = null
)
