package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

/** Operations history */
data class OperationsHistoryRequest(
    @Json(name = "startDate") val startDate: String? = null,
    @Json(name = "endDate") val endDate: String? = null,
    @Json(name = "accountId") val accountId: String? = null,
    @Json(name = "customerId") val customerId: String? = null
)
