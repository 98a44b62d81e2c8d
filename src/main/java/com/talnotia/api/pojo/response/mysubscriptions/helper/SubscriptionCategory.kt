/*
 * Wraps a nullable list of Subscriptions and parcels it as one typed list; the Parcel constructor
 * rebuilds it with createTypedArrayList, using the Subscriptions companion as creator.
 */
package com.talnotia.api.pojo.response.mysubscriptions.helper

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionCategory(
        private val offers: List<Subscriptions>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.createTypedArrayList(Subscriptions)) {
    }

    /**
     * offers is the only field written, matching the constructor's single read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(offers)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionCategory> {
        override fun createFromParcel(parcel: Parcel): SubscriptionCategory {
            return SubscriptionCategory(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionCategory?> {
            return arrayOfNulls(size)
        }
    }
}
