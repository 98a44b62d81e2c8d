/*
 * Bundles a list of SupplementaryOffer with its OfferFiltersMain so both can travel in a Parcel.
 * The list is written first as a typed list and the filters after it as a nested Parcelable, and
 * the constructor reads them back in that order.
 */
package com.talnotia.api.pojo.response.supplementaryoffers.response

import android.os.Parcel
import android.os.Parcelable
import com.talnotia.api.pojo.response.supplementaryoffers.helper.OfferFiltersMain
import com.talnotia.api.pojo.response.supplementaryoffers.helper.SupplementaryOffer

data class Tm(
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
        parcel.writeParcelable(filters, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Tm> {
        override fun createFromParcel(parcel: Parcel): Tm {
            return Tm(parcel)
        }

        override fun newArray(size: Int): Array<Tm?> {
            return arrayOfNulls(size)
        }
    }

}
