/*
 * Generic response envelope: a typed data payload plus call status, result code and description.
 */
package com.talnotia.api.pojo.response

abstract class BaseResponse<T>() {

    abstract var data: T

    abstract var callStatus: String

    abstract var resultCode: String

    abstract var resultDesc: String
}
