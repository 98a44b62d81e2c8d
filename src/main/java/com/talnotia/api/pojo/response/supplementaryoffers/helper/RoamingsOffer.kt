/*
 * Bundles offers, a list of Countries and one OfferFiltersMain into a single Parcelable. Fields
 * are written and read in one fixed order: first the two typed lists, each rebuilt by its
 * element's CREATOR, then filters as a nested Parcelable.
 */
package com.talnotia.api.pojo.response.supplementaryoffers.helper

import android.os.Parcel
import android.os.Parcelable
import com.talnotia.api.pojo.response.supplementaryoffers.response.Countries

data class RoamingsOffer(
    val offers: List<SupplementaryOffer>?=null,
    val countries : List<Countries>?=null,
    val filters: OfferFiltersMain?=null
) :Parcelable{
    /**
     * readParcelable uses OfferFiltersMain's class loader to find the class by the name stored in
     * the parcel. A filters value that was null when written is read back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(SupplementaryOffer),
        parcel.createTypedArrayList(Countries),
        parcel.readParcelable(OfferFiltersMain::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(offers)
        parcel.writeTypedList(countries)
        parcel.writeParcelable(filters, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoamingsOffer> {
        override fun createFromParcel(parcel: Parcel): RoamingsOffer {
            return RoamingsOffer(parcel)
        }

        override fun newArray(size: Int): Array<RoamingsOffer?> {
            return arrayOfNulls(size)
        }
    }
}
