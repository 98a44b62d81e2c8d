/*
 * Pairs two nullable lists whose elements may themselves be null.
 */
package com.talnotia.api.pojo.response.forgotpassword

data class SelectAmount(

	val klass: List<KlassItem?>? = null,

	val cin: List<CinItem?>? = null
)
