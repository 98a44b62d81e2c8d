/*
 * Wraps the store-locator Data in the BaseResponse envelope, mapping the data, callStatus,
 * resultCode and resultDesc keys.
 */
package com.talnotia.api.pojo.response.storelocator

import com.talnotia.api.pojo.response.BaseResponse
import com.squareup.moshi.Json

/**
 * All four fields are non-null vars that override BaseResponse members, with Data as its type
 * argument.
 */
data class StoreLocatorResponse(

        @Json(name = "data")
        override var data: Data,

        @Json(name = "callStatus")
        override var callStatus: String,

        @Json(name = "resultCode")
        override var resultCode: String,

        @Json(name = "resultDesc")
        override var resultDesc: String
) : BaseResponse<Data>()
