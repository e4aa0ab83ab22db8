/*
 * Holds the four required integer arguments of the start tariff dialog. fromBundle rebuilds them
 * from a navigation Bundle and throws IllegalArgumentException on the first missing key instead of
 * falling back to a default.
 */
package com.lorranix.omegatv.auth.ui.b2c.starttariff

import android.os.Bundle
import androidx.navigation.NavArgs

data class StartTariffDialogFragmentArgs(
    val countChannels: Int,
    val countDevices: Int,
    val countDays: Int,
    val promoPrice: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StartTariffDialogFragmentArgs {
            // Sets the class loader before any value is read from the Bundle.
            bundle.setClassLoader(StartTariffDialogFragmentArgs::class.java.classLoader)
            val __countChannels : Int
            // The containsKey check is needed because getInt returns 0 for an absent key, which
            // would otherwise hide a missing argument behind a plausible value.
            if (bundle.containsKey("countChannels")) {
                __countChannels = bundle.getInt("countChannels")
            } else {
                throw IllegalArgumentException("Required argument \"countChannels\" is missing and does not have an android:defaultValue")
            }
            val __countDevices : Int
            if (bundle.containsKey("countDevices")) {
                __countDevices = bundle.getInt("countDevices")
            } else {
                throw IllegalArgumentException("Required argument \"countDevices\" is missing and does not have an android:defaultValue")
            }
            val __countDays : Int
            if (bundle.containsKey("countDays")) {
                __countDays = bundle.getInt("countDays")
            } else {
                throw IllegalArgumentException("Required argument \"countDays\" is missing and does not have an android:defaultValue")
            }
            val __promoPrice : Int
            if (bundle.containsKey("promoPrice")) {
                __promoPrice = bundle.getInt("promoPrice")
            } else {
                throw IllegalArgumentException("Required argument \"promoPrice\" is missing and does not have an android:defaultValue")
            }
            // The positional order must match the constructor: channels, devices, days, price.
            return StartTariffDialogFragmentArgs(__countChannels, __countDevices, __countDays, __promoPrice)
        }
    }
}
