/*
 * Bundles a description, a header and details for one offer, and parcels each of them as a nested
 * Parcelable in a fixed order.
 */
package com.talnotia.api.pojo.response.supplementaryoffers.response

import android.os.Parcel
import android.os.Parcelable
import com.talnotia.api.pojo.response.mysubscriptions.response.Header

data class OffersItem(
	val description: Description? = null,
	val header: Header? = null,
	val details: Details? = null
) : Parcelable {
	/**
	 * Each nested object is read with its own class's loader so that its creator can be found, and
	 * a null written by writeParcelable comes back as null.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readParcelable(Description::class.java.classLoader),
		parcel.readParcelable(Header::class.java.classLoader),
		parcel.readParcelable(Details::class.java.classLoader)
	) {
	}

	/**
	 * The order here must match the constructor: description, then header, then details.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeParcelable(description, flags)
		parcel.writeParcelable(header, flags)
		parcel.writeParcelable(details, flags)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<OffersItem> {
		override fun createFromParcel(parcel: Parcel): OffersItem {
			return OffersItem(parcel)
		}

		override fun newArray(size: Int): Array<OffersItem?> {
			return arrayOfNulls(size)
		}
	}
}
