package com.talnotia.api.pojo.request

import l6.e_2

/**
 * Amount is a string, and no format or range is enforced here.
 */
data class MakePaymentRequest(
    @e_2(name = "paymentKey") val paymentKey: String? = null,
    @e_2(name = "amount") val amount: String? = null,
    @e_2(name = "topupNumber") val topupNumber: String? = null
)
