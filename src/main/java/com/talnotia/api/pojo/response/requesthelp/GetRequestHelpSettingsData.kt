/*
 * Holds the request-help settings as three mutable, non-null string fields.
 */
package com.talnotia.api.pojo.response.requesthelp

data class GetRequestHelpSettingsData(
    var dashboardIcon: String,
    var allowMoneyRequest: String,
    var allowCallRequest: String)
