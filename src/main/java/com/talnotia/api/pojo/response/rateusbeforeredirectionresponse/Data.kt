/*
 * Payload carrying one optional response message, which defaults to null.
 */
package com.talnotia.api.pojo.response.rateusbeforeredirectionresponse

data class Data (
    val responseMsg :String? = null
)
