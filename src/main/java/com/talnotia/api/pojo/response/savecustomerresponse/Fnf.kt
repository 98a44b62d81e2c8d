/*
 * Holds two nullable string settings, maxFNFCount and fnFAllowed, defaulting to null.
 */
package com.talnotia.api.pojo.response.savecustomerresponse

data class Fnf(
    val maxFNFCount: String? = null,
    val fnFAllowed: String? = null
)
