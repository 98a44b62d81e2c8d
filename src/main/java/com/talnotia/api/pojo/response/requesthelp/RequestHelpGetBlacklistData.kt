/*
 * Carries a list of Blacklist entries as the payload of RequestHelpGetBlacklistResponse.
 */
package com.talnotia.api.pojo.response.requesthelp

data class RequestHelpGetBlacklistData(
        var blacklistData: List<Blacklist>
)
