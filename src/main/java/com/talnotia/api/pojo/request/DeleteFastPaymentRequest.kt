package com.talnotia.api.pojo.request

import l6.e_2

/**
 * The id defaults to null, so an instance can be built with no id.
 */
data class DeleteFastPaymentRequest(
    @e_2(name = "id") val id: String? = null,
)
