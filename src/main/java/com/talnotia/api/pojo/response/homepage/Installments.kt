/*
 * Pairs an optional title with an untyped list and an untyped description.
 */
package com.talnotia.api.pojo.response.homepage

data class Installments(

	val installmentTitle: String? = null,

	val installments: List<Any?>? = null,

	val installmentDescription: Any? = null
)
