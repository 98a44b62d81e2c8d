/*
 * Groups roaming offers, countries and filters into one Parcelable result whose two lists and
 * nested filters object are written and read in the same order.
 */
package com.talnotia.api.pojo.response.supplementaryoffers.response

import android.os.Parcel
import android.os.Parcelable
import com.talnotia.api.pojo.response.supplementaryoffers.helper.OfferFiltersMain
import com.talnotia.api.pojo.response.supplementaryoffers.helper.SupplementaryOffer

data class Roaming(
    val offers: List<SupplementaryOffer>? = null,
    val countries: List<Countries>? = null,
    val filters: OfferFiltersMain? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(SupplementaryOffer.CREATOR),
        parcel.createTypedArrayList(Countries.CREATOR),
        parcel.readParcelable<OfferFiltersMain>(OfferFiltersMain::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written as a length of -1, which createTypedArrayList turns back into
        // null rather than an empty list.
        parcel.writeTypedList(offers)
        parcel.writeTypedList(countries)
        parcel.writeParcelable(filters, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Roaming> {
        override fun createFromParcel(parcel: Parcel): Roaming = Roaming(parcel)
        override fun newArray(size: Int): Array<Roaming?> = arrayOfNulls(size)
    }
}
