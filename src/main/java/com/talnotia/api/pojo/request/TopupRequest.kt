package com.talnotia.api.pojo.request

import l6.e_2

/**
 * All fields are nullable with null defaults, so TopupRequest() builds with none set.
 */
data class TopupRequest(
        @e_2(name = "cardPinNumber") val cardPinNumber: String? = null,
        @e_2(name = "topupnum") val topupnum: String? = null,
        @e_2(name = "subscriberType") val subscriberType: String? = null
)
