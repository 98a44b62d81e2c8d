/*
 * Holds a cause and an msisdn; lacking @Json, its JSON keys follow the property names.
 */
package com.talnotia.api.pojo.request

data class ResendPinRequest(
    val cause: String? = null,
    val msisdn: String? = null
)
