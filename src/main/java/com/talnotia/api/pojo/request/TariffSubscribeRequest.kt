/*
 * Moshi request body subscribing to a tariff by name and offering id, with an action type.
 */
package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

data class TariffSubscribeRequest(
    @Json(name = "tariffName")
    val tariffName: String? = null,
    @Json(name = "offeringId")
    val offeringId: String? = null,
    @Json(name = "actionType")
    val actionType: String? = null)
