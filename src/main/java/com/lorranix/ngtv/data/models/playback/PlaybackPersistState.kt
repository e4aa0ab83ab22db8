/*
 * Carries the channel being played, plus an optional program position, between Android components
 * via a Parcel and into storage as Gson JSON. The Parcel constructor and writeToParcel must use
 * the same field order. The companion turns stored JSON for one state, or for a map keyed by Int,
 * back into objects, and yields null when the JSON is malformed.
 */
package com.lorranix.ngtv.data.models.playback

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

data class PlaybackPersistState(
    var channelId: Int,
    var channelName: String,
    val programPersistState: ProgramPersistState? = null
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes: an int, then a string, then the nested
     * parcelable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readParcelable(ProgramPersistState::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(channelId)
        parcel.writeString(channelName)
        parcel.writeParcelable(programPersistState, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlaybackPersistState> {
            override fun createFromParcel(parcel: Parcel): PlaybackPersistState =
                PlaybackPersistState(parcel)

            override fun newArray(size: Int): Array<PlaybackPersistState?> = arrayOfNulls(size)
        }

        fun fromPersisted(persisted: String): PlaybackPersistState? = try {
            Gson().fromJson(persisted, PlaybackPersistState::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }

        /**
         * The TypeToken keeps the Map<Int, PlaybackPersistState> generic type, so Gson builds the
         * map with Int keys and typed values.
         */
        fun fromPersistedList(persisted: String): Map<Int, PlaybackPersistState>? = try {
            Gson().fromJson(
                persisted,
                object : TypeToken<Map<Int, PlaybackPersistState>?>() {}.type
            )
        } catch (e: JsonSyntaxException) {
            null
        }
    }
}
