/*
 * Nullable key and value pair; Filters keeps a list of these.
 */
package com.talnotia.api.pojo.response.internetpackresponse

data class App(
    val key: String?,
    val value: String?
)
