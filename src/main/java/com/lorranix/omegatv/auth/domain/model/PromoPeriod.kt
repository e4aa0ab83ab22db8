/*
 * Promo period state that can be passed as a Parcelable or as a Serializable. The enum type is
 * parcelled as its ordinal.
 */
package com.lorranix.omegatv.auth.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class PromoPeriod(
        val type: TypePromo? = null,
        val daysLeft: Int,
        val intervalShowMessage: Int
) : Parcelable, Serializable {
    /**
     * Turns the stored ordinal back into the enum, so the TypePromo constant order must not change
     * between writing and reading.
     */
    constructor(parcel: Parcel) : this(
            TypePromo.values()[parcel.readInt()],
            parcel.readInt(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // type must be non-null when the object is parcelled, otherwise the !! throws.
        parcel.writeInt(type?.ordinal!!)
        parcel.writeInt(daysLeft)
        parcel.writeInt(intervalShowMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromoPeriod> {
        override fun createFromParcel(parcel: Parcel): PromoPeriod {
            return PromoPeriod(parcel)
        }

        override fun newArray(size: Int): Array<PromoPeriod?> {
            return arrayOfNulls(size)
        }
    }
}
