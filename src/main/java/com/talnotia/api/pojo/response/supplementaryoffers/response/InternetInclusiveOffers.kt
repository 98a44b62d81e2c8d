/*
 * Wraps one nullable list of supplementary offers so it can pass through a Parcel, and the list is
 * the only value written and read.
 */
package com.talnotia.api.pojo.response.supplementaryoffers.response

import android.os.Parcel
import android.os.Parcelable
import com.talnotia.api.pojo.response.supplementaryoffers.helper.SupplementaryOffer

data class InternetInclusiveOffers(
	val offers: List<SupplementaryOffer?>? = null
) : Parcelable {
	/**
	 * SupplementaryOffer's companion object is passed as the creator that rebuilds each list
	 * element.
	 */
	constructor(parcel: Parcel) : this(
		parcel.createTypedArrayList(SupplementaryOffer)
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeTypedList(offers)
	}

	/**
	 * Zero means the contents hold no file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<InternetInclusiveOffers> {
		override fun createFromParcel(parcel: Parcel): InternetInclusiveOffers {
			return InternetInclusiveOffers(parcel)
		}

		override fun newArray(size: Int): Array<InternetInclusiveOffers?> {
			return arrayOfNulls(size)
		}
	}
}
