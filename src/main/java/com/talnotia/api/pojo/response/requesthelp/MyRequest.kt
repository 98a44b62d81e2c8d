/*
 * Describes one request sent to a receiver; like IncomingRequest, every field stays a string.
 */
package com.talnotia.api.pojo.response.requesthelp

data class MyRequest(
    val id: String,
    val receiver: String,
    val type: String,
    val time: String,
    val date: String,
    val amount: String,
    val status: String
)
