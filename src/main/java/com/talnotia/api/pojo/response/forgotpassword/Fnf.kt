/*
 * Carries maxFNFCount and fnFAllowed as nullable strings, so callers must parse them.
 */
package com.talnotia.api.pojo.response.forgotpassword

data class Fnf(
    val maxFNFCount: String? = null,
    val fnFAllowed: String? = null
)
