/*
 * Money transfer body; @field:Json names transferee as msisdn and subscriberType as lowercase
 * subscribertype.
 */
package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

data class MoneyTransferRequest(
    @field:Json(name = "msisdn") val transferee: String? = null,
    @Json(name = "amount") val amount: String? = null,
    @field:Json(name = "subscribertype") val subscriberType: String? = null
)
