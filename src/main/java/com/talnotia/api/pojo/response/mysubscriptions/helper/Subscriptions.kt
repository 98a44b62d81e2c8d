/*
 * Holds a subscription entry's header and details, either of which may be null, and lets the entry
 * pass through an Android Parcel. CREATOR rebuilds it through the Parcel constructor, which reads
 * both fields in the order writeToParcel wrote them.
 */
package com.talnotia.api.pojo.response.mysubscriptions.helper

import android.os.Parcel
import android.os.Parcelable

data class Subscriptions(
        val header: HeaderMain? = null,
        val details: SubscriptionsDetailsMain? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(HeaderMain::class.java.classLoader),
            parcel.readParcelable(SubscriptionsDetailsMain::class.java.classLoader)
    )

    /**
     * The order of these writes must match the Parcel constructor, or the header bytes would be
     * read as details.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(header, flags)
        parcel.writeParcelable(details, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Subscriptions> {
        override fun createFromParcel(parcel: Parcel): Subscriptions {
            return Subscriptions(parcel)
        }

        override fun newArray(size: Int): Array<Subscriptions?> {
            return arrayOfNulls(size)
        }
    }
}
