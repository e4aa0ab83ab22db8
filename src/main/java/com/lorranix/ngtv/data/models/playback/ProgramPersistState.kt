/*
 * Records where a program was stopped, with its schedule bounds and kind flags, so that it can be
 * passed in a Parcel. writeToParcel and the Parcel constructor pair up field by field. Each
 * boolean is sent as one byte, 1 for true and 0 for false.
 */
package com.lorranix.ngtv.data.models.playback

import android.os.Parcel
import android.os.Parcelable
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram

data class ProgramPersistState(
    val programName: String? = null,
    val programId: Int = 0,
    val programStartAt: Long = 0,
    val programEndAt: Long = 0,
    val stopTimestamp: Long = 0,
    val isFilmOnTv: Boolean = false,
    val isShows: Boolean = false,
    val mediatekaProgram: MediatekaProgram? = null
) : Parcelable {
    /**
     * writeToParcel never writes mediatekaProgram, so a copy read from a Parcel always has it
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(programName)
        parcel.writeInt(programId)
        parcel.writeLong(programStartAt)
        parcel.writeLong(programEndAt)
        parcel.writeLong(stopTimestamp)
        parcel.writeByte(if (isFilmOnTv) 1 else 0)
        parcel.writeByte(if (isShows) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Because this companion is named CREATOR, it serves as the static field Android looks up to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ProgramPersistState> {
        override fun createFromParcel(parcel: Parcel): ProgramPersistState {
            return ProgramPersistState(parcel)
        }

        override fun newArray(size: Int): Array<ProgramPersistState?> {
            return arrayOfNulls(size)
        }
    }
}
