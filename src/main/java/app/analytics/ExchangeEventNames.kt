/*
 * Constant event-name strings for exchange analytics events, in snake_case.
 */
package app.analytics

object ExchangeEventNames {

    val exchangeOffer: String = "exchange_offer"
    val voiceToData: String = "voice_to_data"
    val dataToVoice: String = "data_to_voice"
}
