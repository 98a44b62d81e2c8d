package com.talnotia.api.pojo.response.notificationscountresponse

/**
 * The unread count is sent as text; readers check that it is numeric before parsing it.
 */
data class Data(
    val notificationUnreadCount: String? = null
)
