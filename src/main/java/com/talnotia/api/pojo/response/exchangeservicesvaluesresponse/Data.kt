/*
 * Values payload holding data and voice item lists plus a string count and enabled flag, each
 * defaulting to null.
 */
package com.talnotia.api.pojo.response.exchangeservicesvaluesresponse

data class Data(val datavalues: List<DatavaluesItem>? = null,
                val voicevalues: List<VoicevaluesItem>? = null,
                val count:String? = null,
                val isServiceEnabled:String? = null)
