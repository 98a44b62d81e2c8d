/*
 * Contact-us reply that overrides BaseResponse's four properties as mutable, non-null vars typed
 * to this package's Data.
 */
package com.talnotia.api.pojo.response.contactusresponse

import com.talnotia.api.pojo.response.BaseResponse

data class ContactUsResponse(
    override var data: Data,
    override var callStatus: String,
    override var resultCode: String,
    override var resultDesc: String
) : BaseResponse<Data>()
