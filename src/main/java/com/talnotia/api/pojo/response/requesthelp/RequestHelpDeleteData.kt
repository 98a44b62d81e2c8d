/*
 * Carries one message string as the payload of RequestHelpDeleteResponse.
 */
package com.talnotia.api.pojo.response.requesthelp

data class RequestHelpDeleteData(
        var message: String
)
