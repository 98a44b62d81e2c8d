package com.talnotia.api.pojo.request

import l6.e_2

/**
 * A data class toString includes password, so logging an instance prints it.
 */
data class LoginRequest(
    @e_2(name = "msisdn") val msisdn: String? = null,
    @e_2(name = "password") val password: String? = null
)
