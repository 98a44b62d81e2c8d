/*
 * Groups an optional Dov and an optional Vod, either of which may be null.
 */
package com.talnotia.api.pojo.response.predefinedata

data class ExchangeService(
	val dov: Dov? = null,
	val vod: Vod? = null
)
