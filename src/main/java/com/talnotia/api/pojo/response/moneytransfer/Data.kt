/*
 * Holds oldBalance and newBalance as nullable strings that default to null.
 */
package com.talnotia.api.pojo.response.moneytransfer

data class Data(
    val oldBalance: String? = null,
    val newBalance: String? = null,
)
