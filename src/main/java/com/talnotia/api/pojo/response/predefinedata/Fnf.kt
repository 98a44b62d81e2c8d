/*
 * Holds maxFNFCount and fnFAllowed, both as nullable strings rather than a number or boolean.
 */
package com.talnotia.api.pojo.response.predefinedata

data class Fnf(
	val maxFNFCount: String? = null,
	val fnFAllowed: String? = null
)
