/*
 * Holds one saved card's four nullable text fields and flattens them into a Parcel as strings. The
 * secondary constructor rebuilds them from that Parcel.
 */
package com.talnotia.api.pojo.response.topup.savedcards

import android.os.Parcel
import android.os.Parcelable

data class SavedCardsItem(
    val cardType: String?,
    val paymentKey: String?,
    val cardMaskNumber: String?,
    val id: String?
) : Parcelable {
    /**
     * The write order here must match the read order in the parcel constructor. All four values
     * are strings, so swapping two writes would silently put values into the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardType)
        parcel.writeString(paymentKey)
        parcel.writeString(cardMaskNumber)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * createTypedArrayList in SavedCardsData uses this CREATOR to rebuild each item.
     */
    companion object CREATOR : Parcelable.Creator<SavedCardsItem> {
        override fun createFromParcel(parcel: Parcel): SavedCardsItem {
            return SavedCardsItem(parcel)
        }

        override fun newArray(size: Int): Array<SavedCardsItem?> {
            return arrayOfNulls(size)
        }
    }
}
