/*
 * Concrete envelope whose payload is the fnf Data; its four constructor properties override the
 * abstract vars of BaseResponse.
 */
package com.talnotia.api.pojo.response.addfnfresponse

import com.talnotia.api.pojo.response.BaseResponse

data class AddFnfResponse(

        override var data: Data,

        override var callStatus: String,

        override var resultCode: String,

        override var resultDesc: String

) : BaseResponse<Data>()
