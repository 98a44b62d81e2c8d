package com.talnotia.api.pojo.response.mysubscriptions.response

/**
 * Every category defaults to null and is mutable, so a newer list for one category can be put in
 * place after construction. Unlike the types it holds, this class is not Parcelable.
 */
data class Data(
    var call: Call? = null,
    var hybrid: Hybrid? = null,
    var roaming: Roaming? = null,
    var smsInclusiveOffers: SmsInclusiveOffers? = null,
    var sms: Sms? = null,
    var campaign: Campaign? = null,
    var tm: Tm? = null,
    var voiceInclusiveOffers: VoiceInclusiveOffers? = null,
    var internetInclusiveOffers: InternetInclusiveOffers? = null,
    var internet: Internet? = null
)
