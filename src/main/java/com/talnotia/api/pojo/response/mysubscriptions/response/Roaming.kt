/*
 * Groups roaming Subscriptions offers with a list of Countries and moves both through a Parcel as
 * two consecutive typed lists.
 */
package com.talnotia.api.pojo.response.mysubscriptions.response

import android.os.Parcel
import android.os.Parcelable

import com.talnotia.api.pojo.response.mysubscriptions.helper.Subscriptions
import com.talnotia.api.pojo.response.supplementaryoffers.response.Countries

data class Roaming(
    val offers: List<Subscriptions>? = null,
    val countries: List<Countries>? = null
) : Parcelable {
    /**
     * Offers are read before countries, matching writeToParcel; a list written as null comes back
     * as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(Subscriptions),
        parcel.createTypedArrayList(Countries)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(offers)
        parcel.writeTypedList(countries)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<Roaming> {
        override fun createFromParcel(parcel: Parcel): Roaming {
            return Roaming(parcel)
        }

        /**
         * Sized for Parcelable array creation; every slot starts as null.
         */
        override fun newArray(size: Int): Array<Roaming?> {
            return arrayOfNulls(size)
        }
    }

}
