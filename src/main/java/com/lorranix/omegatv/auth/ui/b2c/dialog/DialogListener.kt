/*
 * Back-press callback that can sit in a Bundle; it writes nothing when parceled.
 */
package com.lorranix.omegatv.auth.ui.b2c.dialog

import android.os.Parcel
import android.os.Parcelable

fun interface DialogListener:Parcelable{

    fun onBackPressed()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = Unit

    companion object CREATOR : Parcelable.Creator<DialogListener> {
        override fun createFromParcel(parcel: Parcel): DialogListener {
            // The rebuilt listener is an empty lambda, so a listener read back from a Parcel does
            // nothing on back press.
            return DialogListener {  }
        }

        override fun newArray(size: Int): Array<DialogListener?> {
            return arrayOfNulls(size)
        }
    }
}
