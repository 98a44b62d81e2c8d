/*
 * Wraps a nullable list of Subscriptions offers and parcels it as a typed list. Each element's
 * encoding is delegated to the Parcelable implementation of Subscriptions.
 */
package com.talnotia.api.pojo.response.mysubscriptions.response

import android.os.Parcel
import android.os.Parcelable
import com.talnotia.api.pojo.response.mysubscriptions.helper.Subscriptions

data class VoiceInclusiveOffers(
    val offers: List<Subscriptions>? = null
) : Parcelable {
    /**
     * Passes the Subscriptions companion as the Creator that rebuilds each element. A list written
     * as null is read back as null, not as an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(Subscriptions)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(offers)
    }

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
