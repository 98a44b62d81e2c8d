/*
 * Carries a nullable list of Subscriptions through an Android Parcel: writeToParcel flattens it as
 * a typed list, and the Parcel constructor, reached via CREATOR.createFromParcel, rebuilds it with
 * the Subscriptions creator.
 */
package com.talnotia.api.pojo.response.mysubscriptions.response

import android.os.Parcel
import android.os.Parcelable

import com.talnotia.api.pojo.response.mysubscriptions.helper.Subscriptions

data class InternetInclusiveOffers(
    val offers: List<Subscriptions>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(Subscriptions)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written as a length of -1, which createTypedArrayList reads back as null
        // rather than as an empty list.
        parcel.writeTypedList(offers)
    }

    override fun describeContents(): Int {
        return 0
    }



    companion object CREATOR : Parcelable.Creator<InternetInclusiveOffers> {
        override fun createFromParcel(parcel: Parcel): InternetInclusiveOffers {
            return InternetInclusiveOffers(parcel)
        }

        override fun newArray(size: Int): Array<InternetInclusiveOffers?> {
            return arrayOfNulls(size)
        }
    }

}
