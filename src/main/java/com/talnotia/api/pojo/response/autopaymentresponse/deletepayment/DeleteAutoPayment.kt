package com.talnotia.api.pojo.response.autopaymentresponse.deletepayment

import l6.e_2

/**
 * Carries a single non-null Int id, bound to the key "id" through e_2.
 */
data class DeleteAutoPayment(
        @e_2(name = "id")
        val id: Int
)
