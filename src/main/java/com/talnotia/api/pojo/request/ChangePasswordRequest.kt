/*
 * Has no @Json annotations, so its JSON keys come straight from the property names.
 */
package com.talnotia.api.pojo.request

data class ChangePasswordRequest(
    val confirmNewPassword: String? = null,
    val oldPassword: String? = null,
    val newPassword: String? = null,
    val msisdn: String? = null
)
