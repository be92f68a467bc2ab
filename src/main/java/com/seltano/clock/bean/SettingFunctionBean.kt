/*
 * Holds a setting function's name and numeric type and flattens them to a Parcel by hand: first
 * the name, then a presence flag, then the optional type.
 */
package com.seltano.clock.bean

import android.os.Parcel
import android.os.Parcelable

data class SettingFunctionBean(
        var name: String? = "",
        var type: Int? = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(name)
            // A leading 1 or 0 marks whether type follows, so a null type survives the round trip,
            // and createFromParcel must read this flag first.
            type?.apply {
                writeInt(1)
                writeInt(this)
            } ?: writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<SettingFunctionBean> {
        override fun createFromParcel(parcel: Parcel): SettingFunctionBean {
            return SettingFunctionBean(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<SettingFunctionBean?> {
            return arrayOfNulls(size)
        }
    }
}
