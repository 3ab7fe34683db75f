/*
 * Carries a playback time offset (a nullable unit plus a float value) and writes it to an Android
 * Parcel and reads it back, with the int-then-float field order matching in both directions.
 */
package com.quarilin.ads.video.parser.offset

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents a timing in the video playback
 */
open class VastTimeOffset(
    val unit: OffsetUnit?,
    val value: Float
) : Parcelable {

    /**
     * Parcels store these constants by ordinal, so reordering or inserting constants changes which
     * unit earlier parcels decode to.
     */
    enum class OffsetUnit {
        MILLISECONDS, PERCENTS, POSITION
    }

    // The unit is stored as its ordinal, -1 standing for no unit
    protected constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == -1) null else OffsetUnit.values()[it] },
        parcel.readFloat()
    )

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null unit is written as -1, and this int must come before the float to match the
        // constructor's reads.
        dest.writeInt(unit?.ordinal ?: -1)
        dest.writeFloat(value)
    }

    final override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VastTimeOffset> =
            object : Parcelable.Creator<VastTimeOffset> {
                override fun createFromParcel(source: Parcel): VastTimeOffset {
                    return VastTimeOffset(source)
                }

                override fun newArray(size: Int): Array<VastTimeOffset?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
