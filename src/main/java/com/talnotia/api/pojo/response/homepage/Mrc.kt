/*
 * Carries the text of one homepage response entry, with every value kept as it arrives.
 */
package com.talnotia.api.pojo.response.homepage

/**
 * All nine fields are nullable Strings defaulting to null, so absent values stay null.
 */
data class Mrc(
    val mrcDateLabel:       String? = null,
    val mrcType:            String? = null,
    val mrcInitialDate:     String? = null,
    val mrcStatus:          String? = null,
    val mrcTitleLabel:      String? = null,
    val mrcTitleValue:      String? = null,
    val mrcLimit:           String? = null,
    val mrcCurrency:        String? = null,
    val mrcDate:            String? = null
) {}
