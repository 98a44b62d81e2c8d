/*
 * Groups the subscription sections of a response into one plain data class: call, SMS, internet,
 * roaming, hybrid, campaign, tm and the inclusive-offer lists. It has no parsing or Parcelable
 * logic of its own.
 */
package com.talnotia.api.pojo.response.mysubscriptions.successresponse

import com.talnotia.api.pojo.response.mysubscriptions.response.Call
import com.talnotia.api.pojo.response.mysubscriptions.response.Campaign
import com.talnotia.api.pojo.response.mysubscriptions.response.Hybrid
import com.talnotia.api.pojo.response.mysubscriptions.response.Internet
import com.talnotia.api.pojo.response.mysubscriptions.response.InternetInclusiveOffers
import com.talnotia.api.pojo.response.mysubscriptions.response.Roaming
import com.talnotia.api.pojo.response.mysubscriptions.response.Sms
import com.talnotia.api.pojo.response.mysubscriptions.response.SmsInclusiveOffers
import com.talnotia.api.pojo.response.mysubscriptions.response.Tm
import com.talnotia.api.pojo.response.mysubscriptions.response.VoiceInclusiveOffers

/**
 * Every section defaults to null, so a payload that lacks any of them still constructs. Callers
 * must null-check each section before reading its contents.
 */
data class MySubscriptionsData(
    val call: Call? = null,
    val hybrid: Hybrid? = null,
    val roaming: Roaming? = null,
    val smsInclusiveOffers: SmsInclusiveOffers? = null,
    val sms: Sms? = null,
    val campaign: Campaign? = null,
    val tm: Tm? = null,
    val voiceInclusiveOffers: VoiceInclusiveOffers? = null,
    val internetInclusiveOffers: InternetInclusiveOffers? = null,
    val internet: Internet? = null
)
