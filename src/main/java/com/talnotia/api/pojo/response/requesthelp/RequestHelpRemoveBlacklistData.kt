/*
 * Holds a single mutable message string, shaped like the delete and generate payloads.
 */
package com.talnotia.api.pojo.response.requesthelp

data class RequestHelpRemoveBlacklistData(
        var message: String
)
