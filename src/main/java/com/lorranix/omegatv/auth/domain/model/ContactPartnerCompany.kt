/*
 * Describes a partner company's contact details and passes them between Android components as a
 * Parcelable. The parcel constructor and writeToParcel must handle the fields in the same order
 * and with the same types. CREATOR rebuilds instances from that parcel.
 */
package com.lorranix.omegatv.auth.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ContactPartnerCompany(
        val name: String,
        val phones: Array<String>,
        val url: String,
        val new: Boolean,
        val b2c: Boolean,
        val companyId: Int,
        val customerToken: String?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; both Booleans come back as one
     * byte each, where nonzero means true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.createStringArray()!!,
            parcel.readString()!!,
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readInt(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeStringArray(phones)
        parcel.writeString(url)
        // Booleans are written as a single byte, 1 or 0, because the constructor reads them back
        // with readByte.
        parcel.writeByte(if (new) 1 else 0)
        parcel.writeByte(if (b2c) 1 else 0)
        parcel.writeInt(companyId)
        parcel.writeString(customerToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds CREATOR by this name to rebuild instances, so the companion object must keep
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<ContactPartnerCompany> {
        override fun createFromParcel(parcel: Parcel): ContactPartnerCompany {
            return ContactPartnerCompany(parcel)
        }

        override fun newArray(size: Int): Array<ContactPartnerCompany?> {
            return arrayOfNulls(size)
        }
    }
}
