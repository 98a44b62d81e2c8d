/*
 * Groups the customer data, primary offering, predefined data and supplementary offering list of
 * one response; only customerData has no default and must be supplied.
 */
package com.talnotia.api.pojo.response.loginappresumeresponse

import com.talnotia.api.pojo.response.customerdata.CustomerData
import com.talnotia.api.pojo.response.predefinedata.PredefinedData

data class Data(

    var supplementaryOfferingList: List<SupplementaryOfferingListItem>? = null,

    var customerData: CustomerData,

    var primaryOffering: PrimaryOffering? = null,

    var predefinedData: PredefinedData? = null
)
