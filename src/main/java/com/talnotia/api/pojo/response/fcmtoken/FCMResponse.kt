/*
 * Binds BaseResponse to this package's Data type, so reading data needs no cast.
 */
package com.talnotia.api.pojo.response.fcmtoken

import com.talnotia.api.pojo.response.BaseResponse

data class FCMResponse(

    override var data: Data,
    override var callStatus: String,
    override var resultCode: String,
    override var resultDesc: String

) : BaseResponse<Data>()
