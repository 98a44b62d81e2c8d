/*
 * Pairs a required ScreenVisit list with a required showBonus string; neither has a default.
 */
package com.talnotia.api.pojo.response.predefinedata

data class Bonus(
    var data : List<ScreenVisit>,
    var showBonus: String
)
