/*
 * Wraps the list of core-service items and parcels it as a typed list, so each item is written and
 * read through its own Parcelable code.
 */
package com.talnotia.api.pojo.response.coreservices

import android.os.Parcel
import android.os.Parcelable

data class Data(var coreServices : List<CoreServicesItem>?=null) : Parcelable {
    /**
     * A null list written by writeTypedList comes back as null here, not as an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(CoreServicesItem))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(coreServices)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }

}
