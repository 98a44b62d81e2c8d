/*
 * Data-list entry pairing voice and data amounts with their units, all as nullable strings.
 */
package com.talnotia.api.pojo.response.exchangeservicesvaluesresponse

data class DatavaluesItem( val voice:String? = null,
                           val data:String? = null,
                           val voiceUnit:String? = null,
                           val dataUnit:String? = null)
