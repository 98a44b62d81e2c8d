/*
 * Holds two optional lists, klass and cin, whose items may themselves be null.
 */
package com.talnotia.api.pojo.response.savecustomerresponse

data class TermsAndCondition(

	val klass: List<KlassItem?>? = null,

	val cin: List<CinItem?>? = null
)
