/*
 * Email update result that fills BaseResponse's data, status, code and description with non-null
 * values.
 */
package com.talnotia.api.pojo.response.updateemailreponse

import com.talnotia.api.pojo.response.BaseResponse

data class UpdateEmailResponse(
    override var data: Data,
    override var callStatus: String,
    override var resultCode: String,
    override var resultDesc: String
) : BaseResponse<Data>()
