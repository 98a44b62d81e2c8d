/*
 * Payload carrying one optional message, which is null unless a value is supplied.
 */
package com.talnotia.api.pojo.response.changepassword

data class Data(
    val message: String? = null
)
