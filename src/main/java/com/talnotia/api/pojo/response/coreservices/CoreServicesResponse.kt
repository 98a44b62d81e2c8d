/*
 * Holds a core-services reply, made of a nested Data payload and three status strings, and lets
 * Android flatten it into a Parcel and rebuild it so it can travel between components.
 */
package com.talnotia.api.pojo.response.coreservices

import android.os.Parcel
import android.os.Parcelable

data class CoreServicesResponse(var data : Data?=null,
                                 var callStatus:String? =null,
                                 var resultCode :String? =null,
                                 var resultDesc:String?=null
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them; if either side is
     * reordered, strings land in the wrong properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Data::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(data, flags)
        parcel.writeString(callStatus)
        parcel.writeString(resultCode)
        parcel.writeString(resultDesc)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The platform finds this companion by the name CREATOR when it unparcels the class.
     */
    companion object CREATOR : Parcelable.Creator<CoreServicesResponse> {
        override fun createFromParcel(parcel: Parcel): CoreServicesResponse {
            return CoreServicesResponse(parcel)
        }

        override fun newArray(size: Int): Array<CoreServicesResponse?> {
            return arrayOfNulls(size)
        }
    }

}
