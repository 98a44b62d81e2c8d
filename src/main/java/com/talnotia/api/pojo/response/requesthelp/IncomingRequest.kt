/*
 * Describes one received request from a sender; every field, including amount, time and date, is a
 * string.
 */
package com.talnotia.api.pojo.response.requesthelp

data class IncomingRequest(
    val id: String,
    val sender: String,
    val type: String,
    val time: String,
    val date: String,
    val amount: String,
    val status: String
)
