/*
 * Holds a resent pin, untyped and null when absent.
 */
package com.talnotia.api.pojo.response.resendpin

data class Data(
    val pin: Any? = null
)
