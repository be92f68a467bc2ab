/*
 * Holds a timer's current minutes and seconds, a maximum, a running flag, an icon choice, an end
 * time and session details, so this state can travel between Android components as a Parcel.
 * writeToParcel and CREATOR.createFromParcel form one format and must stay in the same field
 * order. Numbers and the Boolean are written as a presence flag followed by the value, while
 * strings go straight through writeString.
 */
package com.seltano.clock.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * createFromParcel passes its arguments by position, so reordering these constructor parameters
 * also changes how parcels are decoded.
 */
data class FocusTimeBean(
    var minuteNumber: Int? = null, // 当前分钟数
    var secondNumber: Int? = null, // 当前秒数
    var maxSecondNumber: Int? = null,
    var start: Boolean? = null,
    var showIcon: Int = 1,
    var endTimeMillis: Long? = null,
    // 专注会话生命周期字段
    var sessionId: String? = null,
    var sessionStartMillis: Long? = null,
    var plannedDurationSeconds: Int? = null,
    var mode: String? = null,
    var tag: String? = null,
    var examPlanJson: String? = null
) : Parcelable {
    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val minuteNumber = minuteNumber
        if (minuteNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(minuteNumber)
        }
        val secondNumber = secondNumber
        if (secondNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(secondNumber)
        }
        val maxSecondNumber = maxSecondNumber
        if (maxSecondNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(maxSecondNumber)
        }
        // The Boolean is stored as an int after its flag: true becomes 1 and false becomes 0, and
        // any non-zero int reads back as true.
        val start = start
        if (start == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (start) 1 else 0)
        }
        // showIcon cannot be null, so it is written bare with no presence flag.
        dest.writeInt(showIcon)
        val endTimeMillis = endTimeMillis
        if (endTimeMillis == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(endTimeMillis)
        }
        // writeString handles null itself, so the string fields need no separate flag.
        dest.writeString(sessionId)
        val sessionStartMillis = sessionStartMillis
        if (sessionStartMillis == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(sessionStartMillis)
        }
        val plannedDurationSeconds = plannedDurationSeconds
        if (plannedDurationSeconds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(plannedDurationSeconds)
        }
        dest.writeString(mode)
        dest.writeString(tag)
        dest.writeString(examPlanJson)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<FocusTimeBean> {
        override fun createFromParcel(parcel: Parcel): FocusTimeBean {
            // Reads follow the write order, and each value is read only after its flag is 1. For
            // example, a minuteNumber of 25 arrives as 1, 25 and reads back as 25, while a null
            // arrives as a single 0.
            return FocusTimeBean(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FocusTimeBean?> {
            return arrayOfNulls(size)
        }
    }
}
