/*
 * The unread count reply: BaseResponse's status fields plus a Data holding the count as text.
 */
package com.talnotia.api.pojo.response.notificationscountresponse

import com.talnotia.api.pojo.response.BaseResponse

data class NotificationsCountResponse(
    override var data: Data,
    override var callStatus: String,
    override var resultCode: String,
    override var resultDesc: String
) : BaseResponse<Data>()
