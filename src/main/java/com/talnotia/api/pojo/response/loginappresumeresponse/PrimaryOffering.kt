/*
 * Describes one primary offering by name, id, network type, status and times, all nullable and
 * defaulting to null; offeringCode is typed Any.
 */
package com.talnotia.api.pojo.response.loginappresumeresponse

data class PrimaryOffering(

    val offeringName: String? = null,

    val offeringShortName: String? = null,

    val effectiveTime: String? = null,

    val offeringId: String? = null,

    val networkType: String? = null,

    val offeringCode: Any? = null,

    val expiredTime: String? = null,

    val status: String? = null
)
