/*
 * Stores one key and value pair as nullable strings defaulting to null.
 */
package com.talnotia.api.pojo.response.forgotpassword

data class TariffMigrationPricesItem(

	val value: String? = null,

	val key: String? = null
)
