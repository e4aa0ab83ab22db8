/*
 * Navigation arguments for the phone input screen: three flags read from a Bundle, each false when
 * its key is absent.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import android.os.Bundle
import androidx.navigation.NavArgs

data class PhoneInputFragmentArgs(
    val onMysteryFlow: Boolean = false,
    val afterUnbindMysteryDevice: Boolean = false,
    val fromActivation: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhoneInputFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = PhoneInputFragmentArgs::class.java.classLoader
            // Arguments are positional, in declaration order: onMysteryFlow,
            // afterUnbindMysteryDevice, fromActivation.
            return PhoneInputFragmentArgs(
                bundle.containsKey("on_mystery_flow").let { if (it) bundle.getBoolean("on_mystery_flow") else false },
                bundle.containsKey("after_unbind_mysetery_device").let { if (it) bundle.getBoolean("after_unbind_mysetery_device") else false },
                bundle.containsKey("fromActivation").let { if (it) bundle.getBoolean("fromActivation") else false }
            )
        }
    }
}
