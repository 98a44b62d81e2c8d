/*
 * Wraps a nullable list of saved card items so it can travel through an Android Parcel. The list
 * is written as a typed list and read back through the item's CREATOR.
 */
package com.talnotia.api.pojo.response.topup.savedcards

import android.os.Parcel
import android.os.Parcelable

data class SavedCardsData(val cardDetails: List<SavedCardsItem>?) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.createTypedArrayList(SavedCardsItem))

    companion object CREATOR : Parcelable.Creator<SavedCardsData> {
        override fun createFromParcel(parcel: Parcel): SavedCardsData {
            return SavedCardsData(parcel)
        }

        override fun newArray(size: Int): Array<SavedCardsData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeTypedList stores the count and then each item. createTypedArrayList in the
        // constructor reads that same layout, so a null list comes back as null.
        parcel.writeTypedList(cardDetails)
    }
}
