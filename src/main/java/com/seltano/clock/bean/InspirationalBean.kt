/*
 * A name paired with a checked flag that travels as a Parcel: first the string, then the flag as 1
 * or 0.
 */
package com.seltano.clock.bean

import android.os.Parcel
import android.os.Parcelable

data class InspirationalBean(
    var name: String? = "",
    var checkState: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(if (checkState) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<InspirationalBean> {
        /**
         * The reads follow the write order, and any non-zero int becomes true.
         */
        override fun createFromParcel(parcel: Parcel): InspirationalBean {
            return InspirationalBean(
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<InspirationalBean?> {
            return arrayOfNulls(size)
        }
    }
}
