/*
 * Parcelable description of a channel program for a dialog, with derived display strings. The
 * constructor reads the parcel in the same order writeToParcel writes it. timeRange and
 * durationText are built once, when the object is created, and both need a non-null start or
 * duration. formatTime reuses one Formatter that writes into a shared StringBuilder, so each call
 * clears that builder first.
 */
package com.lorranix.omegatv.auth.ui.b2c.dialog

import android.os.Parcel
import android.os.Parcelable

import formatting.TimeFormatter

import java.text.SimpleDateFormat
import java.util.Formatter
import java.util.Locale

import utils.Strings

class DialogProgramInfo(
    val channelName: String?,
    val channelImageUrl: String?,
    val programName: String?,
    private val programStart: Long?,
    private val programStop: Long?,
    private val programDuration: Long?,
    val progress: Long
) : Parcelable {

    /**
     * readValue returns a boxed value or null, which keeps the three optional times nullable;
     * progress is written with writeLong and so is never null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readLong()
    )

    private val dateTimeFormat = SimpleDateFormat("dd-MMM HH:mm", Locale.getDefault())
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    /**
     * The Formatter below appends into this builder, so formatTime must clear it before each use.
     */
    private val formatBuilder = StringBuilder()
    private val formatter = Formatter(formatBuilder, Locale.getDefault())
    /**
     * Computed during construction: a null programStart throws here, while a null programStop is
     * passed to SimpleDateFormat.format.
     */
    val timeRange = "${Strings.toDisplayText(TimeFormatter.formatDay(programStart!!))} ${dateTimeFormat.format(programStart)} - ${
        timeFormat.format(
            programStop
        )
    }"
    val duration: Long?
        get() = programDuration
    /**
     * progress is passed to formatTime as is, while programDuration is multiplied by 1000 first,
     * so the duration is held in seconds and progress in milliseconds. For example, progress 90000
     * with duration 3725 gives "01:30/1:02:05".
     */
    val durationText = StringBuilder().append(formatTime(progress)).append("/")
        .append(formatTime(programDuration!! * 1000))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channelName)
        parcel.writeString(channelImageUrl)
        parcel.writeString(programName)

        // writeValue keeps a null time null, in the order the constructor reads them.
        parcel.writeValue(programStart)
        parcel.writeValue(programStop)
        parcel.writeValue(programDuration)
        parcel.writeLong(progress)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: 3725000 ms gives 5 seconds (3725000 % 60000 / 1000), 2 minutes and 1 hour, so
     * "1:02:05"; 90000 ms has no hours and gives "01:30". Hours are taken modulo a day, so 25
     * hours shows as 1.
     */
    fun formatTime(milliseconds: Long): String = when {
        milliseconds < 0 -> "--:--"
        else -> {
            val seconds = milliseconds % 60000L / 1000L
            val minutes = milliseconds % 3600000L / 60000L
            val hours = milliseconds % 86400000L / 3600000L
            // Clears text left from the previous call; toString then snapshots only this call's
            // result.
            formatBuilder.setLength(0)
            if (hours > 0) formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
            else formatter.format("%02d:%02d", minutes, seconds).toString()
        }
    }

    /**
     * Named CREATOR so Android uses it to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<DialogProgramInfo> {
        override fun createFromParcel(parcel: Parcel): DialogProgramInfo {
            return DialogProgramInfo(parcel)
        }

        override fun newArray(size: Int): Array<DialogProgramInfo?> {
            return arrayOfNulls(size)
        }
    }
}
