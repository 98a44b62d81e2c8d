package com.talnotia.api.pojo.response.notification

/**
 * A null list means the reply carried no notifications list at all.
 */
data class Data(
    val notificationsList: List<NotificationsListItem>? = null
)
