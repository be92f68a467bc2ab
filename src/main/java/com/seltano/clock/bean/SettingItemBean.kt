/*
 * Carries a setting item's name, optional id and on/off state through a Parcel, written field by
 * field and read back in the same order by CREATOR.
 */
package com.seltano.clock.bean

import android.os.Parcel
import android.os.Parcelable

data class SettingItemBean(
        var name: String? = "",
        var id: Int? = 0,
        var switchState: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(name)
            // A 1 or 0 presence flag comes before id so that a null id survives: id 7 is written
            // as 1, 7, and null as just 0.
            id?.apply {
                writeInt(1)
                writeInt(this)
            } ?: writeInt(0)
            // The boolean is stored as 1 or 0, and createFromParcel treats any nonzero int as
            // true.
            writeInt(if (switchState) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<SettingItemBean> {
        override fun createFromParcel(parcel: Parcel): SettingItemBean {
            return SettingItemBean(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<SettingItemBean?> {
            return arrayOfNulls(size)
        }
    }
}
