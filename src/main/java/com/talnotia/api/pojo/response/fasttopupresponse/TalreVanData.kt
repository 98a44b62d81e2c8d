/*
 * Holds the non-null list of fast payment details carried by a TalreVanResponse.
 */
package com.talnotia.api.pojo.response.fasttopupresponse

data class TalreVanData (
    var fastPaymentDetails: List<TalreVanDetail>
)
