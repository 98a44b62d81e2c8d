/*
 * Maps a service image key to a drawable resource id for that service's icon. Keys are compared
 * case-insensitively in order, and the first match wins. Any key that matches none of them yields
 * ic_empty_icon, so callers always get a drawable id.
 */
package app.util

import com.nar.ecare.R

object ServiceIconMapper {

    /**
     * equals with ignoreCase true means "SMSROAMING" and "smsroaming" both return
     * R.drawable.smsroaming; whole strings are compared, so a key with extra characters falls to
     * the default.
     */
    fun getServiceIcon(imageKey: String): Int {
        return when {
            imageKey.equals("tsDRounding", true) -> R.drawable.roundingicon
            imageKey.equals("countrywideSMS", true) -> R.drawable.smsicon
            imageKey.equals("calls", true) -> R.drawable.countrywidecall
            imageKey.equals("InternationalCalls", true) -> R.drawable.international_calls
            imageKey.equals("RoamingCallsOut", true) -> R.drawable.roaming_calls_outgoing
            imageKey.equals("RoamingCallsIn", true) -> R.drawable.roaming_calls_incoming
            imageKey.equals("smsInternational", true) -> R.drawable.smsint
            imageKey.equals("smsRoaming", true) -> R.drawable.smsroaming
            imageKey.equals("MMS", true) -> R.drawable.mmsicon
            imageKey.equals("internet", true) -> R.drawable.countrywideinternet
            imageKey.equals("roamingInternet", true) -> R.drawable.raoming_internet
            imageKey.equals("internetNight", true) -> R.drawable.internet_night
            imageKey.equals("whatsapp", true) -> R.drawable.whatsapp
            imageKey.equals("Facebook", true) -> R.drawable.fb
            imageKey.equals("msTwitter", true) -> R.drawable.twitter
            imageKey.equals("msSnap", true) -> R.drawable.snapchat
            imageKey.equals("YouTube", true) -> R.drawable.youtube
            imageKey.equals("vkonakte", true) -> R.drawable.vk
            imageKey.equals("telegramUsing", true) -> R.drawable.telegram
            imageKey.equals("Instagram ", true) -> R.drawable.instagram
            imageKey.equals("exchange", true) -> R.drawable.exchangeforcard
            imageKey.equals("detailsIcon", true) -> R.drawable.notes
            imageKey.equals("flagIcon", true) -> R.drawable.flag
            imageKey.equals("Socialpack", true) -> R.drawable.socialpack
            else -> R.drawable.ic_empty_icon
        }
    }
}
