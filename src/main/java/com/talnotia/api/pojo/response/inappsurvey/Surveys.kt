/*
 * Holds one in-app survey that Gson fills from the JSON keys in the @SerializedName annotations,
 * and lets it be passed in an Android Parcel. Parcel values are read back by position, so
 * writeToParcel and the private Parcel constructor must handle the fields in the same order. The
 * questions list sits in the middle of that sequence. It is written as a 0/1 null flag, then a
 * count, then each Questions through its own writeToParcel, and readQuestions reads it back
 * through Questions.CREATOR. findQuestion looks up a question by its id.
 */
package com.talnotia.api.pojo.response.inappsurvey

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Surveys(@SerializedName("id") val id: Int,
                   @SerializedName("screenName") val screenName: String?,
                   @SerializedName("timeLimit") val timeLimit: Int,
                   @SerializedName("visitLimit") val visitLimit: Int,
                   @SerializedName("surveyLimit") val surveyLimit: Int,
                   @SerializedName("surveyCount") val surveyCount: Int,
                   @SerializedName("onTransactionCompleteEn") val onTransactionCompleteEn: String?,
                   @SerializedName("onTransactionCompleteAz") val onTransactionCompleteAz: String?,
                   @SerializedName("onTransactionCompleteRu") val onTransactionCompleteRu: String?,
                   @SerializedName("questions") val questions: MutableList<Questions>?,
                   @SerializedName("commentEnable") val commentEnable: String?,
                   @SerializedName("commentsTitleEn") val commentsTitleEn: String?,
                   @SerializedName("commentsTitleAz") val commentsTitleAz: String?,
                   @SerializedName("commentsTitleRu") val commentsTitleRu: String?,
                   @SerializedName("titleEn") val titleEn: String?,
                   @SerializedName("customerType") val customerType: String?) : Parcelable {

    /**
     * Reads each field in the order writeToParcel writes it. readQuestions takes in the whole
     * question block between onTransactionCompleteRu and commentEnable, so its flag, size and item
     * reads must match what is written there, or every later string shifts.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        readQuestions(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(screenName)
        parcel.writeInt(timeLimit)
        parcel.writeInt(visitLimit)
        parcel.writeInt(surveyLimit)
        parcel.writeInt(surveyCount)
        parcel.writeString(onTransactionCompleteEn)
        parcel.writeString(onTransactionCompleteAz)
        parcel.writeString(onTransactionCompleteRu)
        // Null marker (0/1), then the size and each question in order
        if (questions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the items so that readQuestions knows how many to read. An
            // empty list writes 1 then 0 and comes back as an empty list, not as null.
            parcel.writeInt(questions.size)
            for (question in questions) {
                question.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(commentEnable)
        parcel.writeString(commentsTitleEn)
        parcel.writeString(commentsTitleAz)
        parcel.writeString(commentsTitleRu)
        parcel.writeString(titleEn)
        parcel.writeString(customerType)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun findQuestion(questionId: Int): Questions? {
        // Returns the first match when ids repeat. Returns null when questions is null or no id
        // matches.
        return questions?.firstOrNull { it.id == questionId }
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android uses to
     * rebuild Parcelable objects.
     */
    companion object CREATOR : Parcelable.Creator<Surveys> {
        override fun createFromParcel(parcel: Parcel): Surveys {
            return Surveys(parcel)
        }

        override fun newArray(size: Int): Array<Surveys?> {
            return arrayOfNulls(size)
        }

        private fun readQuestions(parcel: Parcel): MutableList<Questions>? {
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            val list = ArrayList<Questions>(size)
            for (i in 0 until size) {
                list.add(Questions.CREATOR.createFromParcel(parcel))
            }
            return list
        }
    }
}
