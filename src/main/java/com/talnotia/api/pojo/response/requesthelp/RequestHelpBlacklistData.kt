/*
 * Holds a single mutable message string as the blacklist response payload.
 */
package com.talnotia.api.pojo.response.requesthelp

data class RequestHelpBlacklistData(
    var message: String
)
