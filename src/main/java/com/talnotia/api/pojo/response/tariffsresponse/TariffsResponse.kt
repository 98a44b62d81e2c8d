package com.talnotia.api.pojo.response.tariffsresponse

/**
 * Every field defaults to null, so callers null-check data before reading the tariff groups.
 */
data class TariffsResponse(
    val data: Data? = null,
    val callStatus: String? = null,
    val resultCode: String? = null,
    val resultDesc: String? = null
)
