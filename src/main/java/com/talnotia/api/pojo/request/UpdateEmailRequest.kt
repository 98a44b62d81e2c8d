package com.talnotia.api.pojo.request

import l6.e_2

/**
 * Email may be null, and no format check happens here.
 */
data class UpdateEmailRequest(@e_2(name = "email") val email: String? = null)
