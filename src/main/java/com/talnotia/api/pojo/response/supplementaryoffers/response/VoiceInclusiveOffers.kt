/*
 * Pairs supplementary offers with their filters in the same Parcel layout as Tm: offers go in as a
 * typed list, then filters as a nested Parcelable with its class name written alongside.
 */
package com.talnotia.api.pojo.response.supplementaryoffers.response

import android.os.Parcel
import android.os.Parcelable
import com.talnotia.api.pojo.response.supplementaryoffers.helper.OfferFiltersMain
import com.talnotia.api.pojo.response.supplementaryoffers.helper.SupplementaryOffer

data class VoiceInclusiveOffers(
    val offers: List<SupplementaryOffer>? = null,

    val filters: OfferFiltersMain? = null


) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(SupplementaryOffer.CREATOR),
        parcel.readParcelable<OfferFiltersMain>(OfferFiltersMain::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(offers)
        // Passes the caller's flags on, so the nested filters object is written under the same
        // flags as this object.
        parcel.writeParcelable(filters, flags)
    }

    /**
     * Returns 0 because the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VoiceInclusiveOffers> {
        override fun createFromParcel(parcel: Parcel): VoiceInclusiveOffers {
            return VoiceInclusiveOffers(parcel)
        }

        override fun newArray(size: Int): Array<VoiceInclusiveOffers?> {
            return arrayOfNulls(size)
        }
    }

}
