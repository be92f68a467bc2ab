/*
 * Parcels an integer url and a string fonturl, in that order, and CREATOR reads them back in the
 * same order.
 */
package com.seltano.clock.bean

import android.os.Parcel
import android.os.Parcelable

data class ShareFontBean(
        var url: Int = 0,
        var fonturl: String = ""
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ShareFontBean> {
        override fun createFromParcel(parcel: Parcel): ShareFontBean {
            // The !! assumes writeToParcel stored a non-null fonturl; a null read here throws.
            return ShareFontBean(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ShareFontBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(url)
            writeString(fonturl)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}
