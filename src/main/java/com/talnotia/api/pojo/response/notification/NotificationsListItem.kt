package com.talnotia.api.pojo.response.notification

/**
 * Every field is nullable. actionType names the screen a tap opens and actionID the offer or
 * tariff on it.
 */
data class NotificationsListItem(
    val message: String? = null,
    val datetime: String? = null,
    val actionType: String? = null,
    val actionID: String? = null
)
