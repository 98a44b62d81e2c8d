/*
 * One tariff item: a subscribable string and three nested Parcelable parts, header, price and
 * details. writeToParcel writes them in declaration order and CREATOR rebuilds the item through
 * the secondary constructor, which reads them in that order, each part through its own class.
 */
package com.talnotia.api.pojo.response.tariffsresponse

import android.os.Parcel
import android.os.Parcelable

data class ItemsItem(
    val subscribable: String? = null,
    val header: Header? = null,
    val packagePrice: PackagePrice? = null,
    val details: Details? = null
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes; each nested value uses its own class's
     * loader, and a null written there reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(Header::class.java.classLoader),
        parcel.readParcelable(PackagePrice::class.java.classLoader),
        parcel.readParcelable(Details::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subscribable)
        // writeParcelable stores the part's class name before its fields, which is why the
        // constructor passes that class's loader to readParcelable to find its CREATOR.
        parcel.writeParcelable(header, flags)
        parcel.writeParcelable(packagePrice, flags)
        parcel.writeParcelable(details, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemsItem> {
        override fun createFromParcel(parcel: Parcel): ItemsItem {
            return ItemsItem(parcel)
        }

        override fun newArray(size: Int): Array<ItemsItem?> {
            return arrayOfNulls(size)
        }
    }
}
