/*
 * Carries an auth error across Android components as a Parcelable: an optional code, title,
 * message, unique string, partner company and icon resource id. The Parcel constructor must read
 * the fields in exactly the order writeToParcel writes them, and CREATOR is how Android rebuilds
 * the object from a Parcel.
 */
package com.lorranix.omegatv.auth.ui.activation

import android.os.Parcel
import android.os.Parcelable
import com.lorranix.omegatv.auth.domain.model.ContactPartnerCompany

/**
 * Error with message and icon
 */
data class AuthError(
    val errorCode: Int? = 0,
    private val titleError: String? = null,
    var errorMsg: String? = null,
    val uniq: String? = null,
    val company: ContactPartnerCompany? = null,
    /**
     * Res-Id for error icon
     */
    private val errorIconResId: Int? = null
) : Parcelable {
    /**
     * Nullable Ints are read with readValue and a safe cast, so a null written by writeValue comes
     * back as null instead of 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(ContactPartnerCompany::class.java.classLoader),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order here must match the Parcel constructor; swapping two writeString calls would
        // silently swap those fields.
        parcel.writeValue(errorCode)
        parcel.writeString(titleError)
        parcel.writeString(errorMsg)
        parcel.writeString(uniq)
        parcel.writeParcelable(company, flags)
        parcel.writeValue(errorIconResId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AuthError> {
        override fun createFromParcel(parcel: Parcel): AuthError {
            return AuthError(parcel)
        }

        override fun newArray(size: Int): Array<AuthError?> {
            return arrayOfNulls(size)
        }
    }
}
