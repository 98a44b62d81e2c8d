/*
 * Holds the optional message returned by an email update call.
 */
package com.talnotia.api.pojo.response.updateemailreponse

data class Data(
	val message: String? = null
)
