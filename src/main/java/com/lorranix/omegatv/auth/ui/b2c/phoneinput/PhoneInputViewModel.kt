package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import androidx.lifecycle.ViewModel

/**
 * Drives activation and re-authorization of this device.
 */
class PhoneInputViewModel : ViewModel() {

    /** Why an activation dialog is shown. */
    class ActivationData(val type: Type) {
        enum class Type { ACTIVATION, SERVICE_SUSPENDED }
    }
}
