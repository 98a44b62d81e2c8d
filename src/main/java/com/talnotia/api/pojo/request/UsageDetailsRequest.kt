/*
 * Moshi request body giving start and end dates with account and customer ids; the dates are plain
 * strings with no format checked here.
 */
package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

data class UsageDetailsRequest(@Json(name = "startDate") val startDate: String? = null,
                               @Json(name = "endDate") val endDate: String? = null,
                               @Json(name = "accountId") val accountId: String? = null,
                               @Json(name = "customerId") val customerId: String? = null)
