/*
 * Single-field request body; Moshi writes the email under the key email.
 */
package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

data class UpdateEmailRequest(@Json(name = "email") val email: String? = null)
