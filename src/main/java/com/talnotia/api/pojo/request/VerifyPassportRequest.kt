package com.talnotia.api.pojo.request

import l6.e_2

/**
 * All three fields default to null, so an empty instance can be built.
 */
data class VerifyPassportRequest(
        @e_2(name = "passportNumber") val passportNumber: String? = null,
        @e_2(name = "accountId") val accountId: String? = null,
        @e_2(name = "customerId") val customerId: String? = null)
