/*
 * Immutable wrapper around a list that may itself be null and may contain null PrepaidItem
 * entries; it defaults to null.
 */
package com.talnotia.api.pojo.response.predefinedata

data class SelectAmount(
	val prepaid: List<PrepaidItem?>? = null
)
