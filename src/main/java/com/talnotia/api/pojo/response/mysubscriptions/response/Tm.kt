/*
 * Wraps an optional list of Subscriptions offers so it can travel in an Android Parcel, rebuilding
 * each element with Subscriptions.CREATOR.
 */
package com.talnotia.api.pojo.response.mysubscriptions.response

import android.os.Parcel
import android.os.Parcelable
import com.talnotia.api.pojo.response.mysubscriptions.helper.Subscriptions

data class Tm(
    val offers: List<Subscriptions>? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(Subscriptions.CREATOR)
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each offer writes itself; a null list comes back as null from createTypedArrayList.
        parcel.writeTypedList(offers)
    }

    companion object CREATOR : Parcelable.Creator<Tm> {
        override fun createFromParcel(parcel: Parcel): Tm = Tm(parcel)

        override fun newArray(size: Int): Array<Tm?> = arrayOfNulls(size)
    }
}
