/*
 * Moshi request body for a tariff query by store, offering, subscriber type, special tariff id
 * list and a group id string.
 */
package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

data class TariffsRequest(
    @Json(name = "storeId")
    val storeId: String? = null,
    @Json(name = "offeringId")
    val offeringId: String? = null,
    @Json(name = "subscriberType")
    val subscriberType: String? = null,
    @Json(name = "specialTariffIds")
    val specialTariffIds: List<String>? = null,
    @Json(name = "groupIds")
    val groupIds: String? = null
)
