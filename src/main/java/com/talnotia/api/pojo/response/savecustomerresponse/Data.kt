/*
 * Gathers the save customer reply payload: offerings, promo message, customer data and predefined
 * data, each nullable and defaulting to null.
 */
package com.talnotia.api.pojo.response.savecustomerresponse

import com.talnotia.api.pojo.response.customerdata.CustomerData
import com.talnotia.api.pojo.response.predefinedata.PredefinedData

data class Data(
    val supplementaryOfferingList: List<SupplementaryOfferingListItem>? = null,
    val promoMessage: String? = null,
    val customerData: CustomerData? = null,
    val primaryOffering: PrimaryOffering? = null,
    val predefinedData: PredefinedData? = null
)
