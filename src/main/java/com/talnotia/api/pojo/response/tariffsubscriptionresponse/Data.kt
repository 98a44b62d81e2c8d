/*
 * Holds the tariff subscription payload, a single optional message string that defaults to null.
 */
package com.talnotia.api.pojo.response.tariffsubscriptionresponse

data class Data(
    val message: String? = null
)
