/*
 * Carries the optional gift sections of a response, one for each offer category, and lets them
 * pass between Android components as a Parcelable. writeToParcel writes the eleven fields in a
 * fixed order, and the Parcel constructor reads them back in that same order, so the two lists
 * must always change together. CREATOR is the entry point the framework uses to rebuild instances
 * and arrays.
 */
package com.talnotia.api.pojo.response.elvatec

import android.os.Parcel
import android.os.Parcelable
import com.talnotia.api.pojo.response.supplementaryoffers.helper.RoamingsOffer
import com.talnotia.api.pojo.response.supplementaryoffers.response.Call
import com.talnotia.api.pojo.response.supplementaryoffers.response.Campaign
import com.talnotia.api.pojo.response.supplementaryoffers.response.Hybrid
import com.talnotia.api.pojo.response.supplementaryoffers.response.Internet
import com.talnotia.api.pojo.response.supplementaryoffers.response.InternetInclusiveOffers
import com.talnotia.api.pojo.response.supplementaryoffers.response.Sms
import com.talnotia.api.pojo.response.supplementaryoffers.response.SmsInclusiveOffers
import com.talnotia.api.pojo.response.supplementaryoffers.response.Special
import com.talnotia.api.pojo.response.supplementaryoffers.response.Tm
import com.talnotia.api.pojo.response.supplementaryoffers.response.VoiceInclusiveOffers

/**
 * Every section defaults to null, so a response that carries only some categories still builds,
 * and sections it lacks stay null through parceling.
 */
data class Gifts (

    val call : Call? = null,
    val hybrid: Hybrid? = null,
    val roaming : RoamingsOffer? = null,
    val smsInclusiveOffers : SmsInclusiveOffers? = null,
    val sms : Sms? = null,
    val campaign : Campaign? = null,
    val tm : Tm? = null,
    val voiceInclusiveOffers : VoiceInclusiveOffers? = null,
    val internetInclusiveOffers : InternetInclusiveOffers? = null,
    val internet : Internet? = null,
    val special : Special? = null

) : Parcelable {
    /**
     * Each field is read with its own type's class loader so the platform can find the concrete
     * class; a read that falls out of step with writeToParcel would hand one section's data to
     * another.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Call::class.java.classLoader),
        parcel.readParcelable(Hybrid::class.java.classLoader),
        parcel.readParcelable(RoamingsOffer::class.java.classLoader),
        parcel.readParcelable(SmsInclusiveOffers::class.java.classLoader),
        parcel.readParcelable(Sms::class.java.classLoader),
        parcel.readParcelable(Campaign::class.java.classLoader),
        parcel.readParcelable(Tm::class.java.classLoader),
        parcel.readParcelable(VoiceInclusiveOffers::class.java.classLoader),
        parcel.readParcelable(InternetInclusiveOffers::class.java.classLoader),
        parcel.readParcelable(Internet::class.java.classLoader),
        parcel.readParcelable(Special::class.java.classLoader)
    ) {
    }

    /**
     * A null field is written as a null marker that readParcelable turns back into null, so no
     * field needs a separate presence flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(call, flags)
        parcel.writeParcelable(hybrid, flags)
        parcel.writeParcelable(roaming, flags)
        parcel.writeParcelable(smsInclusiveOffers, flags)
        parcel.writeParcelable(sms, flags)
        parcel.writeParcelable(campaign, flags)
        parcel.writeParcelable(tm, flags)
        parcel.writeParcelable(voiceInclusiveOffers, flags)
        parcel.writeParcelable(internetInclusiveOffers, flags)
        parcel.writeParcelable(internet, flags)
        parcel.writeParcelable(special, flags)
    }

    /**
     * Zero declares that the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Gifts> {
        override fun createFromParcel(parcel: Parcel): Gifts {
            return Gifts(parcel)
        }

        /**
         * Slots start as null until the framework fills them.
         */
        override fun newArray(size: Int): Array<Gifts?> {
            return arrayOfNulls(size)
        }
    }
}
