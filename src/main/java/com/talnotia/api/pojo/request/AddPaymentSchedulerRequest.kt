/*
 * Request body for a scheduled payment; Moshi writes each field under a JSON key of the same name,
 * and every value, amount and dates included, is a string.
 */
package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

/**
 * Only recurrenceFrequency is non-null, defaulting to "1", so it always has a value even when
 * callers omit it.
 */
data class AddPaymentSchedulerRequest(
    @Json(name = "amount")
    val amount: String? = null,
    @Json(name = "billingCycle")
    val billingCycle: String? = null,
    @Json(name = "startDate")
    val startDate: String? = null,
    @Json(name = "recurrenceNumber")
    val recurrenceNumber: String? = null,
    @Json(name = "savedCardId")
    val savedCardId: String? = null,
    @Json(name = "recurrenceFrequency")
    val recurrenceFrequency: String = "1",
    )
