/*
 * Binds a password-change reply to BaseResponse, with its payload typed as this package's Data
 * class.
 */
package com.talnotia.api.pojo.response.changepassword

import com.talnotia.api.pojo.response.BaseResponse

data class ChangePasswordResponse(
    override var data: Data,
    override var callStatus: String,
    override var resultCode: String,
    override var resultDesc: String
) : BaseResponse<Data>()
