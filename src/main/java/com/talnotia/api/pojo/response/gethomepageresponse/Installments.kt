/*
 * Holds an installment title plus an untyped list and description, all nullable.
 */
package com.talnotia.api.pojo.response.gethomepageresponse

data class Installments(
	val installmentTitle: String? = null,
	val installments: List<Any?>? = null,
	val installmentDescription: Any? = null
)
