/*
 * Immutable key–value pair of nullable strings, both null unless supplied.
 */
package com.talnotia.api.pojo.response.predefinedata

data class TariffMigrationPricesItem(
	val value: String? = null,
	val key: String? = null
)
