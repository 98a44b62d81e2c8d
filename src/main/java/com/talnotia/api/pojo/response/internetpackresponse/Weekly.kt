/*
 * One week's offers; filters may be null, offers may not.
 */
package com.talnotia.api.pojo.response.internetpackresponse

data class Weekly(
    val filters: Filters?,
    val offers: List<Offer>
)
