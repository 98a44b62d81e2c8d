/*
 * Groups the sections of the home page response, each optional; notificationUnreadCount has no
 * fixed type, and myBonus defaults to an empty string when constructed without it.
 */
package com.talnotia.api.pojo.response.gethomepageresponse

data class Data(
    val status: String? = null,
    val offeringNameDisplay: String? = null,
    val notificationUnreadCount: Any? = null,
    val balance: Balance? = null,
    val installments: Installments? = null,
    val freeResources: FreeResources? = null,
    val credit: Credit? = null,
    val mrc: Mrc? = null,
    val myBonus: String? = ""
)
