/*
 * Holds one countdown entry: a name, date text, an optional timestamp and an on/off switch, sent
 * as a Parcelable. The nullable dateTime is written as a presence int followed by the long only
 * when it is set, and Creator reads the fields back in the same order.
 */
package com.seltano.clock.bean

import android.os.Parcel
import android.os.Parcelable

data class CountDownBean(
    var name: String? = "",
    var dateStr: String?="",
    var dateTime: Long? = null,
    var switchState: Boolean = false,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(dateStr)
        // For example, null writes just 0, while 5000L writes 1 and then 5000.
        dateTime.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
        parcel.writeInt(if (switchState) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CountDownBean> {
        override fun createFromParcel(parcel: Parcel): CountDownBean {
            return CountDownBean(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CountDownBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountDownBean> = Creator()
    }
}
