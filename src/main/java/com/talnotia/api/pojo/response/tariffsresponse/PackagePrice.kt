/*
 * Carries a package's call, SMS and internet prices, bundled and pay-as-you-go, plus a label,
 * across an Android Parcel. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, and CREATOR points the platform to that constructor.
 */
package com.talnotia.api.pojo.response.tariffsresponse

import android.os.Parcel
import android.os.Parcelable

data class PackagePrice(

	val call: Call? = null,

	val packagePriceLabel: String? = null,

	val sms: Sms? = null,

	val internet: Internet? = null,

	val callPayg: CallPayg? = null,

	val internetPayg: InternetPayg? = null,

	val smsPayg: SmsPayg? = null
) : Parcelable {
	/**
	 * Each nested value is read with its own class loader so its creator can be found, and a null
	 * written out comes back as null.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readParcelable(Call::class.java.classLoader),
		parcel.readString(),
		parcel.readParcelable(Sms::class.java.classLoader),
		parcel.readParcelable(Internet::class.java.classLoader),
		parcel.readParcelable(CallPayg::class.java.classLoader),
		parcel.readParcelable(InternetPayg::class.java.classLoader),
		parcel.readParcelable(SmsPayg::class.java.classLoader)
	) {
	}

	/**
	 * This order must mirror the Parcel constructor, because swapping two lines shifts every field
	 * read after them.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeParcelable(call, flags)
		parcel.writeString(packagePriceLabel)
		parcel.writeParcelable(sms, flags)
		parcel.writeParcelable(internet, flags)
		parcel.writeParcelable(callPayg, flags)
		parcel.writeParcelable(internetPayg, flags)
		parcel.writeParcelable(smsPayg, flags)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<PackagePrice> {
		override fun createFromParcel(parcel: Parcel): PackagePrice {
			return PackagePrice(parcel)
		}

		override fun newArray(size: Int): Array<PackagePrice?> {
			return arrayOfNulls(size)
		}
	}
}
