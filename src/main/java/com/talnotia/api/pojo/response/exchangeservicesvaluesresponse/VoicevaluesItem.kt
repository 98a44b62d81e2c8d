/*
 * Voice-list entry with the same four nullable string fields as DatavaluesItem, kept as its own
 * type.
 */
package com.talnotia.api.pojo.response.exchangeservicesvaluesresponse

data class VoicevaluesItem( val voice:String? = null,
                           val data:String? = null,
                           val voiceUnit:String? = null,
                           val dataUnit:String? = null)
