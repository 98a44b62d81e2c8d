/*
 * Carries a text and a title through an Android Parcel; writeToParcel and the Parcel constructor
 * behind CREATOR match the two values only by position.
 */
package com.talnotia.api.pojo.response.mysubscriptions.response

import android.os.Parcel
import android.os.Parcelable

data class TextWithTitle(
    val text: String? = null,
    val title: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Text is written before title; changing this order on one side only would swap the two values
     * when they are read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TextWithTitle> {
        override fun createFromParcel(parcel: Parcel): TextWithTitle = TextWithTitle(parcel)

        override fun newArray(size: Int): Array<TextWithTitle?> = arrayOfNulls(size)
    }
}
