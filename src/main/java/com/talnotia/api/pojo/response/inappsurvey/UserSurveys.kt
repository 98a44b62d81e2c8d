/*
 * Holds a user's answer to a survey question, filled by Gson from the JSON keys in the
 * @SerializedName annotations. It is Parcelable so it can be passed in an Android Parcel. All
 * seven fields are nullable strings, written by writeToParcel and read back by the private
 * constructor in the same fixed order. Reordering either side alone would put every value into the
 * wrong field.
 */
package com.talnotia.api.pojo.response.inappsurvey

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserSurveys(@SerializedName("answer") val answer: String?,
                       @SerializedName("offeringId") val offeringId: String?,
                       @SerializedName("offeringType") val offeringType: String?,
                       @SerializedName("comment") val comment: String?,
                       @SerializedName("surveyId") val surveyId: String?,
                       @SerializedName("answerId") val answerId: String?,
                       @SerializedName("questionId") val questionId: String?) : Parcelable {

    /**
     * readString returns null where writeString was given null, so null fields stay null after the
     * Parcel round trip.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(answer)
        parcel.writeString(offeringId)
        parcel.writeString(offeringType)
        parcel.writeString(comment)
        parcel.writeString(surveyId)
        parcel.writeString(answerId)
        parcel.writeString(questionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserSurveys> {
        override fun createFromParcel(parcel: Parcel): UserSurveys {
            return UserSurveys(parcel)
        }

        override fun newArray(size: Int): Array<UserSurveys?> {
            return arrayOfNulls(size)
        }
    }
}
