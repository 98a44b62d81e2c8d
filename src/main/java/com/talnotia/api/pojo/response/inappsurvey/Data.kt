/*
 * Wraps a response's survey list and user survey list, copies both to and from a Parcel, and finds
 * a survey by screen name or by id. Each list is written as a presence flag (0 means null), then
 * its size, then its items. Survey items also carry their own flag, so null entries survive the
 * round trip, while user survey items do not.
 */
package com.talnotia.api.pojo.response.inappsurvey

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Data(

    @SerializedName("survey")

    val surveys: List<Surveys?>?,


    @SerializedName("userSurvey")

    val userSurveys: List<UserSurveys>?,

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list is written as a presence flag, then its size and items
        if (surveys == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(surveys.size)
            for (survey in surveys) {
                if (survey == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    survey.writeToParcel(parcel, flags)
                }
            }
        }
        if (userSurveys == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userSurveys.size)
            for (userSurvey in userSurveys) {
                userSurvey.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    fun findSurvey(pageName: String): Surveys? {
        // Returns the first survey whose screenName equals pageName; null entries never match, and
        // a null or empty list gives null.
        surveys?.forEach { if (it?.screenName == pageName) return it }
        return null
    }

    fun findSurveyById(surveyId: Int): Surveys? {
        // Uses the same first-match scan, keyed on id; if two surveys both have id 5, the earlier
        // one is returned.
        surveys?.forEach { if (it?.id == surveyId) return it }
        return null
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            val surveys: ArrayList<Surveys?>?
            if (parcel.readInt() == 0) {
                surveys = null
            } else {
                val size = parcel.readInt()
                surveys = ArrayList(size)
                for (i in 0 until size) {
                    // Each item's flag is read before deciding whether to call the Surveys reader,
                    // which mirrors the per-item 0 or 1 that the writer puts down.
                    surveys.add(if (parcel.readInt() == 0) null else Surveys.CREATOR.createFromParcel(parcel))
                }
            }
            var userSurveys: ArrayList<UserSurveys>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                userSurveys = ArrayList(size)
                for (i in 0 until size) {
                    userSurveys.add(UserSurveys.CREATOR.createFromParcel(parcel))
                }
            }
            return Data(surveys, userSurveys)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
