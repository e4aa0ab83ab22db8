/*
 * Holds the two navigation arguments of the activation screen and rebuilds them from a Bundle.
 * fromBundle reads each key separately and falls back to the constructor defaults when a key is
 * missing.
 */
package com.lorranix.omegatv.auth.ui.activation

import android.os.Bundle
import androidx.navigation.NavArgs

data class ActivationFragmentArgs(
        val needReauth: Boolean = false,
        val promoAvailable: Boolean = true
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActivationFragmentArgs {
            bundle.setClassLoader(ActivationFragmentArgs::class.java.classLoader)
            val __needReauth : Boolean
            // containsKey is checked first, so an absent "needReauth" gives false and an absent
            // "promoAvailable" gives true rather than getBoolean's default.
            if (bundle.containsKey("needReauth")) {
                __needReauth = bundle.getBoolean("needReauth")
            } else {
                __needReauth = false
            }
            val __promoAvailable : Boolean
            if (bundle.containsKey("promoAvailable")) {
                __promoAvailable = bundle.getBoolean("promoAvailable")
            } else {
                __promoAvailable = true
            }
            return ActivationFragmentArgs(__needReauth, __promoAvailable)
        }
    }
}
