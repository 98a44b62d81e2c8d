/*
 * Groups the payload's supplementary offering list, customer data, primary offering and predefined
 * data, each nullable.
 */
package com.talnotia.api.pojo.response.forgotpassword

import com.talnotia.api.pojo.response.customerdata.CustomerData
import com.talnotia.api.pojo.response.predefinedata.PredefinedData

/**
 * Every field defaults to null, so callers can build it with any subset of fields.
 */
data class Data(
    val supplementaryOfferingList: List<SupplementaryOfferingListItem>? = null,
    val customerData: CustomerData? = null,
    val primaryOffering: PrimaryOffering? = null,
    val predefinedData: PredefinedData? = null
)
