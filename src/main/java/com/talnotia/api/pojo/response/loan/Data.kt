/*
 * Holds the optional new balance, new credit and message of a loan reply.
 */
package com.talnotia.api.pojo.response.loan

data class Data(

    val newBalance: String? = null,
    val newCredit: String? = null,
    val message: String? = null
)
