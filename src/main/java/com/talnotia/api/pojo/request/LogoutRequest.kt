package com.talnotia.api.pojo.request

import l6.e_2

/**
 * Both a null list and an empty list are accepted and are distinct.
 */
data class LogoutRequest(
    @e_2(name = "msisdnList") val msisdnList: List<String>? = null
)
