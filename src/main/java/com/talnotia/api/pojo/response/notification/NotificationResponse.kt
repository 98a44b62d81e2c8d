/*
 * The notifications list reply: BaseResponse's status fields plus a Data holding the list.
 */
package com.talnotia.api.pojo.response.notification

import com.talnotia.api.pojo.response.BaseResponse

data class NotificationResponse(
    override var data: Data,
    override var callStatus: String,
    override var resultCode: String,
    override var resultDesc: String
) : BaseResponse<Data>()
