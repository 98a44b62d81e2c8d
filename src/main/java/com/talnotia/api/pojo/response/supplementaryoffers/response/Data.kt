/*
 * Carries the optional offer groups of a supplementary-offers response and lets them pass through
 * an Android Parcel. writeToParcel writes the eleven fields in declaration order, the Parcel
 * constructor reads them back in that same order, and CREATOR calls that constructor when the
 * object is rebuilt.
 */
package com.talnotia.api.pojo.response.supplementaryoffers.response

import android.os.Parcel
import android.os.Parcelable
import com.talnotia.api.pojo.response.supplementaryoffers.helper.RoamingsOffer

data class Data(
    val call: Call? = null,
    val hybrid: Hybrid? = null,
    val roaming: RoamingsOffer? = null,
    val smsInclusiveOffers: SmsInclusiveOffers? = null,
    val sms: Sms? = null,
    val campaign: Campaign? = null,
    val tm: Tm? = null,
    val voiceInclusiveOffers: VoiceInclusiveOffers? = null,
    val internetInclusiveOffers: InternetInclusiveOffers? = null,
    val internet: Internet? = null,
    val special: Special? = null
) : Parcelable {
    /**
     * Fields are read by position, so this sequence must match writeToParcel exactly, or one
     * type's bytes would be handed to another type's creator. Each read passes the expected type's
     * class loader so the nested Parcelable class can be found, and a field written as null comes
     * back as null.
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
     * Each nested object writes its own contents with the same flags. A null field is written as a
     * null marker instead of being skipped, which keeps every later position aligned for the
     * reading constructor.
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

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
