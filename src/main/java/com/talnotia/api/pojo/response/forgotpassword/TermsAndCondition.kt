/*
 * Same shape as SelectAmount: two nullable lists of nullable items.
 */
package com.talnotia.api.pojo.response.forgotpassword

data class TermsAndCondition(

	val klass: List<KlassItem?>? = null,

	val cin: List<CinItem?>? = null
)
