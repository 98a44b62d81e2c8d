package com.talnotia.api.pojo.request

import l6.e_2

/**
 * Amount and saved are held as strings, with no numeric or boolean checks.
 */
data class InitiatePaymentRequest(
    @e_2(name = "cardType") val cardType: String? = null,
    @e_2(name = "amount") val amount: String? = null,
    @e_2(name = "saved") val saved: String? = null,
    @e_2(name = "topupNumber") val topupNumber: String? = null
    )
