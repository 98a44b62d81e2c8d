/*
 * Rate-us request body with one optional entityId and no Json annotation.
 */
package com.talnotia.api.pojo.request

data class GetRateUsRequest(
    val entityId: String? = null
)
