package com.lorranix.ngtv.ui.homemenu.parental

import android.text.InputType
import com.alimuzaffar.lib.pin.PinEntryEditText

/**
 * Makes a PIN field take four hidden digits.
 */
object PinEntryHelper {

    const val PIN_LENGTH = 4

    fun setup(pinEntry: PinEntryEditText) {
        pinEntry.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
        pinEntry.setMaxLength(PIN_LENGTH)
    }
}
