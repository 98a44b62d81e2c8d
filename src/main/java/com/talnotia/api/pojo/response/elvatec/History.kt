/*
 * Holds one history entry, with its date, service, amount and bonus points kept as optional text.
 */
package com.talnotia.api.pojo.response.elvatec

data class History (

    val dateTime : String? = null,
    val service : String? = null,
    val amount : String? = null,
    val bonusPoints : String? = null

)
