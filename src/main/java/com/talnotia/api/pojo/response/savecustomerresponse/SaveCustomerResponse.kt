/*
 * Binds BaseResponse to this package's Data; the payload and three status strings are required,
 * non-null and mutable.
 */
package com.talnotia.api.pojo.response.savecustomerresponse

import com.talnotia.api.pojo.response.BaseResponse

data class SaveCustomerResponse(
    override var data: Data,
    override var callStatus: String,
    override var resultCode: String,
    override var resultDesc: String
) : BaseResponse<Data>()
