/*
 * Mutable holder of three strings, each defaulting to empty when omitted.
 */
package com.talnotia.api.pojo.response.predefinedata

data class ScreenVisit(
    var screenName: String = "",
    var visits: String = "",
    var bonusPoints: String = "")
