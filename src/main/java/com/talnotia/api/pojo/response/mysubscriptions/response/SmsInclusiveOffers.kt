/*
 * Lets the SMS inclusive offers travel in a Parcel as one typed list of Subscriptions.
 */
package com.talnotia.api.pojo.response.mysubscriptions.response

import android.os.Parcel
import android.os.Parcelable
import com.talnotia.api.pojo.response.mysubscriptions.helper.Subscriptions

data class SmsInclusiveOffers(
    val offers: List<Subscriptions>? = null
) : Parcelable {
    /**
     * Reads back the single list writeToParcel writes, built by the Subscriptions creator; a list
     * written as null is read back as null, not empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(Subscriptions)
    ) {
    }

    /**
     * The only value written, so writing and reading need no further ordering.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(offers)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SmsInclusiveOffers> {
        override fun createFromParcel(parcel: Parcel): SmsInclusiveOffers {
            return SmsInclusiveOffers(parcel)
        }

        override fun newArray(size: Int): Array<SmsInclusiveOffers?> {
            return arrayOfNulls(size)
        }
    }
}
