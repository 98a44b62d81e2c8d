/*
 * Carries one message string as the payload of RequestHelpGenerateResponse.
 */
package com.talnotia.api.pojo.response.requesthelp

data class RequestHelpGenerateData(
        var message: String
)
