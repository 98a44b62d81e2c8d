/*
 * Carries a reply whose data is typed Any, so callers cast it before reading fields.
 */
package com.talnotia.api.pojo.response.fasttopupresponse.deletefasttopup

import com.talnotia.api.pojo.response.BaseResponse

data class DeleteItemResponse(

    override var data: Any,
    override var callStatus: String,
    override var resultCode: String,
    override var resultDesc: String

) : BaseResponse<Any>()
