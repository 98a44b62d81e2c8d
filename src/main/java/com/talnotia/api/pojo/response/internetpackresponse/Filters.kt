/*
 * Holds two non-null lists of key and value pairs: app and desktop.
 */
package com.talnotia.api.pojo.response.internetpackresponse

data class Filters(
    val app: List<App>,
    val desktop: List<Desktop>
)
