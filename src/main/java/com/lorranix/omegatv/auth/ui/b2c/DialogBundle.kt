package com.lorranix.omegatv.auth.ui.b2c

import android.os.Parcel
import android.os.Parcelable
import com.lorranix.omegatv.auth.ui.activation.AuthError
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogProgramInfo
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType
import com.lorranix.omegatv.auth.ui.b2c.phoneinput.PhoneInputViewModel

/**
 * What a message dialog shows: its text and kind, up to two buttons with their actions, and the
 * error, activation or program details it is about. The actions and the activation data live only
 * in memory: a parcel carries the rest.
 */
class DialogBundle(
    val message: String?,
    val isCancelable: Boolean = true,
    val positiveButton: Pair<String, () -> Unit>? = null,
    val negativeButton: Pair<String, () -> Unit>? = null,
    val withTimer: Boolean = false,
    val activationData: PhoneInputViewModel.ActivationData? = null,
    val authError: AuthError? = null,
    val programInfo: DialogProgramInfo? = null,
    val type: DialogType = DialogType.INFORMATION,
    val action: (() -> Unit)? = null
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        message = parcel.readString(),
        isCancelable = parcel.readInt() == 1,
        withTimer = parcel.readInt() == 1,
        authError = parcel.readParcelable(AuthError::class.java.classLoader),
        programInfo = parcel.readParcelable(DialogProgramInfo::class.java.classLoader),
        type = DialogType.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeInt(if (isCancelable) 1 else 0)
        parcel.writeInt(if (withTimer) 1 else 0)
        parcel.writeParcelable(authError, flags)
        parcel.writeParcelable(programInfo, flags)
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DialogBundle> {
        override fun createFromParcel(parcel: Parcel) = DialogBundle(parcel)

        override fun newArray(size: Int): Array<DialogBundle?> = arrayOfNulls(size)
    }
}
