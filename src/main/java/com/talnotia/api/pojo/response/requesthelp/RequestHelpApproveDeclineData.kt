/*
 * Holds a single mutable message string as the approve or decline payload.
 */
package com.talnotia.api.pojo.response.requesthelp

data class RequestHelpApproveDeclineData(
    var message: String
)
