/*
 * Holds one survey answer option with a numeric id and three optional texts, and copies it to and
 * from an Android Parcel. CREATOR must read the int and the three strings in the same order the
 * writer puts them, because a Parcel carries no field names.
 */
package com.talnotia.api.pojo.response.inappsurvey

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Answers(

    @SerializedName("id")

    val id: Int,


    @SerializedName("answerTextEN")

    val answerTextEN: String?,


    @SerializedName("answerTextAZ")

    val answerTextAZ: String?,


    @SerializedName("answerTextRU")

    val answerTextRU: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null texts pass through writeString and come back as null from readString.
        parcel.writeInt(id)
        parcel.writeString(answerTextEN)
        parcel.writeString(answerTextAZ)
        parcel.writeString(answerTextRU)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Answers> {
        override fun createFromParcel(parcel: Parcel): Answers {
            return Answers(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Answers?> {
            return arrayOfNulls(size)
        }
    }
}
