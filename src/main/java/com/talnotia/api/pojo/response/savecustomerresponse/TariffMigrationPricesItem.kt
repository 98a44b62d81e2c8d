/*
 * Holds one key and value pair of strings, both nullable, null by default.
 */
package com.talnotia.api.pojo.response.savecustomerresponse

data class TariffMigrationPricesItem(
    val value: String?=null,
    val key: String?=null
)
