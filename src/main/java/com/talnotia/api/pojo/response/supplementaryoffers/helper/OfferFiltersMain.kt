/*
 * Groups three nullable lists of OfferFilter, labelled app, desktop and tab, into one Parcelable.
 * Each list is written as a typed list and rebuilt through OfferFilter's CREATOR, so the three
 * reads must follow the order of the three writes.
 */
package com.talnotia.api.pojo.response.supplementaryoffers.helper

import android.os.Parcel
import android.os.Parcelable

data class OfferFiltersMain(val app : List<OfferFilter>?=null,
                            val desktop : List<OfferFilter>?=null,
                            val tab :List<OfferFilter>?=null) :Parcelable{
    /**
     * A list that was null when writeTypedList wrote it comes back as null here, not as an empty
     * list.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(OfferFilter),
        parcel.createTypedArrayList(OfferFilter),
        parcel.createTypedArrayList(OfferFilter)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(app)
        parcel.writeTypedList(desktop)
        parcel.writeTypedList(tab)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfferFiltersMain> {
        override fun createFromParcel(parcel: Parcel): OfferFiltersMain {
            return OfferFiltersMain(parcel)
        }

        override fun newArray(size: Int): Array<OfferFiltersMain?> {
            return arrayOfNulls(size)
        }
    }
}
