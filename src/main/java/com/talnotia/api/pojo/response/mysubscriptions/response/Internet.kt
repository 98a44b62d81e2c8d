/*
 * Holds a nullable list of Subscriptions offers and makes it Parcelable, with the same layout as
 * Hybrid.
 */
package com.talnotia.api.pojo.response.mysubscriptions.response

import android.os.Parcel
import android.os.Parcelable

import com.talnotia.api.pojo.response.mysubscriptions.helper.Subscriptions

data class Internet(

	val offers: List<Subscriptions>? = null
):Parcelable {
	/**
	 * The only field is the offers list, read with the Subscriptions creator in the layout
	 * writeToParcel produces. A null list round-trips as null.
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

	companion object CREATOR : Parcelable.Creator<Internet> {
		override fun createFromParcel(parcel: Parcel): Internet {
			return Internet(parcel)
		}

		override fun newArray(size: Int): Array<Internet?> {
			return arrayOfNulls(size)
		}
	}
}
