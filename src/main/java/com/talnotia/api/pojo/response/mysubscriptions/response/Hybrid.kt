/*
 * Holds a nullable list of Subscriptions offers and makes it Parcelable so it can be passed
 * between Android components.
 */
package com.talnotia.api.pojo.response.mysubscriptions.response

import android.os.Parcel
import android.os.Parcelable

import com.talnotia.api.pojo.response.mysubscriptions.helper.Subscriptions

data class Hybrid(

	val offers: List<Subscriptions>? = null
) : Parcelable {
	/**
	 * Rebuilds the list with the Subscriptions creator, matching the writeTypedList layout in
	 * writeToParcel. A null offers list comes back as null.
	 */
	constructor(parcel: Parcel) : this(
		parcel.createTypedArrayList(Subscriptions)
	) {
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeTypedList(offers)
	}

	companion object CREATOR : Parcelable.Creator<Hybrid> {
		override fun createFromParcel(parcel: Parcel): Hybrid {
			return Hybrid(parcel)
		}

		override fun newArray(size: Int): Array<Hybrid?> {
			return arrayOfNulls(size)
		}
	}
}
