/*
 * Pairs a required Rounding from the supplementary-offers package with a TextTitle.
 */
package com.talnotia.api.pojo.response.internetpackresponse

import com.talnotia.api.pojo.response.supplementaryoffers.response.Rounding

data class Details(
    val rounding: Rounding,
    val textTitle: TextTitle
)
