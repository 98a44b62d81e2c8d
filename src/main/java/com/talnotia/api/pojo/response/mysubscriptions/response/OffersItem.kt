/*
 * Wraps a Header and a Details object so they can be passed through a Parcel; writeToParcel stores
 * each as a nested parcelable, and the Parcel constructor reads them back.
 */
package com.talnotia.api.pojo.response.mysubscriptions.response

import android.os.Parcel
import android.os.Parcelable

data class OffersItem(
    val header: Header? = null,
    val details: Details? = null
) : Parcelable {
    /**
     * Reads must follow the write order, header then details; the class loaders let the nested
     * types be resolved.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Header::class.java.classLoader),
        parcel.readParcelable(Details::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(header, flags)
        parcel.writeParcelable(details, flags)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<OffersItem> {
        override fun createFromParcel(parcel: Parcel): OffersItem {
            return OffersItem(parcel)
        }

        override fun newArray(size: Int): Array<OffersItem?> {
            return arrayOfNulls(size)
        }
    }

}
