package com.talnotia.api.pojo.request

/**
 * Unlike the other requests, all four fields are required non-null Strings with no defaults.
 */
data class ForgotPasswordRequest(
    val password: String,
    val temp: String,
    val confirmPassword: String,
    val msisdn: String
)
