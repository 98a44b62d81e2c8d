/*
 * One blacklist entry in which every field, date and time included, is a required mutable string.
 */
package com.talnotia.api.pojo.response.requesthelp

data class Blacklist(
    var id: String,
    var blacklistMsisdn: String,
    var blacklistFor: String,
    var date: String,
    var time: String
)
