/*
 * Holds a nullable list of supplementary offers and nullable filters, and moves them between
 * Android components through a Parcel. writeToParcel writes the list, then the filters, and the
 * Parcel constructor reads them back in that same order.
 */
package com.talnotia.api.pojo.response.supplementaryoffers.response

import android.os.Parcel
import android.os.Parcelable
import com.talnotia.api.pojo.response.supplementaryoffers.helper.OfferFiltersMain
import com.talnotia.api.pojo.response.supplementaryoffers.helper.SupplementaryOffer

data class Hybrid(
	val offers: List<SupplementaryOffer?>? = null,
	val filters: OfferFiltersMain? = null
) : Parcelable {
	/**
	 * Fields must be read in exactly the order writeToParcel writes them, and a list written as
	 * null comes back as null.
	 */
	constructor(parcel: Parcel) : this(
		parcel.createTypedArrayList(SupplementaryOffer),
		parcel.readParcelable(OfferFiltersMain::class.java.classLoader)
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeTypedList(offers)
		parcel.writeParcelable(filters, flags)
	}

	override fun describeContents(): Int {
		return 0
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
