/*
 * Lets the SMS subscriptions list travel in a Parcel as one typed list of Subscriptions.
 */
package com.talnotia.api.pojo.response.mysubscriptions.response

import android.os.Parcel
import android.os.Parcelable
import com.talnotia.api.pojo.response.mysubscriptions.helper.Subscriptions

data class Sms(
    val offers: List<Subscriptions>? = null
) : Parcelable {
    /**
     * Reads back the single list writeToParcel writes, through the Subscriptions creator; a null
     * list comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(Subscriptions)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // offers is the only field, so nothing else goes into the parcel.
        parcel.writeTypedList(offers)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Sms> {
        override fun createFromParcel(parcel: Parcel): Sms {
            return Sms(parcel)
        }

        override fun newArray(size: Int): Array<Sms?> {
            return arrayOfNulls(size)
        }
    }
}
