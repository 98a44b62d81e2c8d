package com.talnotia.api.pojo.request

import l6.e_2

/**
 * The name strings differ from the properties ("msisdn", lowercase "subscribertype"), so keep them
 * when renaming.
 */
data class MoneyTransferRequest(
    @e_2(name = "msisdn") val transferee: String? = null,
    @e_2(name = "amount") val amount: String? = null,
    @e_2(name = "subscribertype") val subscriberType: String? = null
)
