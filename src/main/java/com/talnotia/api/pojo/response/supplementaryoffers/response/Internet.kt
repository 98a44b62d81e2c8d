/*
 * Carries a nullable list of supplementary offers and nullable filters across a Parcel, writing
 * the list before the filters and reading them back in that order.
 */
package com.talnotia.api.pojo.response.supplementaryoffers.response

import android.os.Parcel
import android.os.Parcelable
import com.talnotia.api.pojo.response.supplementaryoffers.helper.OfferFiltersMain
import com.talnotia.api.pojo.response.supplementaryoffers.helper.SupplementaryOffer

data class Internet(
	val offers: List<SupplementaryOffer?>? = null,
	val filters: OfferFiltersMain? = null
) : Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.createTypedArrayList(SupplementaryOffer),
		parcel.readParcelable(OfferFiltersMain::class.java.classLoader)
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// writeTypedList marks each null element as absent, so null entries in offers come back as
		// null after the round trip.
		parcel.writeTypedList(offers)
		parcel.writeParcelable(filters, flags)
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Android finds the creator through a static CREATOR field, and naming the companion CREATOR
	 * supplies that field.
	 */
	companion object CREATOR : Parcelable.Creator<Internet> {
		override fun createFromParcel(parcel: Parcel): Internet {
			return Internet(parcel)
		}

		override fun newArray(size: Int): Array<Internet?> {
			return arrayOfNulls(size)
		}
	}
}
