/*
 * Parcelable holder for the app's version and package name plus an optional uniq and tariff value,
 * so they can travel inside a Bundle or Intent.
 */
package com.lorranix.omegatv.auth.ui.b2c.dialog

import android.os.Parcel
import android.os.Parcelable

data class AppInfo(
    val appVersion: String,
    val appPackage: String,
    val uniq: String?,
    val tariff: String?
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them; the !! makes unparceling throw if
     * either required string arrives null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appVersion)
        parcel.writeString(appPackage)
        parcel.writeString(uniq)
        parcel.writeString(tariff)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it when recreating an AppInfo from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AppInfo> {
        override fun createFromParcel(parcel: Parcel): AppInfo {
            return AppInfo(parcel)
        }

        override fun newArray(size: Int): Array<AppInfo?> {
            return arrayOfNulls(size)
        }
    }
}
