/*
 * Describes one survey question with an id, three optional texts, an answer type and an optional
 * list of Answers, and copies it to and from a Parcel. createFromParcel reads each field into a
 * local in exactly the write order before building the object, because any change in order would
 * shift every later value.
 */
package com.talnotia.api.pojo.response.inappsurvey

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Questions(
    @SerializedName("id")
    val id: Int,

    @SerializedName("questionTextEN")
    val questionTextEN: String?,

    @SerializedName("questionTextAZ")
    val questionTextAZ: String?,

    @SerializedName("questionTextRU")
    val questionTextRU: String?,

    @SerializedName("answerType")
    val answerType: Int,

    @SerializedName("answers")
    val answers: List<Answers>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(questionTextEN)
        parcel.writeString(questionTextAZ)
        parcel.writeString(questionTextRU)
        parcel.writeInt(answerType)
        // Presence flag, then size and items
        if (answers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(answers.size)
            for (answer in answers) {
                answer.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Questions> {
        override fun createFromParcel(parcel: Parcel): Questions {
            val id = parcel.readInt()
            val questionTextEN = parcel.readString()
            val questionTextAZ = parcel.readString()
            val questionTextRU = parcel.readString()
            val answerType = parcel.readInt()
            val answers: ArrayList<Answers>?
            if (parcel.readInt() == 0) {
                answers = null
            } else {
                val size = parcel.readInt()
                // The list is presized from the count just read; with size 3, three Answers are
                // read back to back.
                answers = ArrayList(size)
                for (i in 0 until size) {
                    answers.add(Answers.CREATOR.createFromParcel(parcel))
                }
            }
            return Questions(id, questionTextEN, questionTextAZ, questionTextRU, answerType, answers)
        }

        override fun newArray(size: Int): Array<Questions?> {
            return arrayOfNulls(size)
        }
    }


}
