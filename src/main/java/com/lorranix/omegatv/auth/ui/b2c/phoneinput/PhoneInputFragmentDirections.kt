/*
 * Builds the NavDirections for the two navigations out of the phone input screen, to the device
 * manager and to the welcome page. Callers use the companion factory functions. These wrap their
 * arguments in private data classes, and the navigation component reads the action id and the
 * argument Bundle from those classes.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorranix.omegatv.auth.ui.ViewIds
import com.lorranix.omegatv.auth.ui.b2c.devicemanager.WarningType
import java.io.Serializable

class PhoneInputFragmentDirections private constructor() {
  private data class ActionToDeviceManagerFragment(
    val warningType: WarningType,
    val currentDeviceUniq: String,
    val freeTariff: Boolean,
    val customerBlocked: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = ViewIds.actionToDeviceManagerFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The type check decides how warningType goes into the Bundle: as a Parcelable if
        // WarningType implements that interface, otherwise as a Serializable. If it implements
        // neither, no "warning_type" entry is written.
        if (Parcelable::class.java.isAssignableFrom(WarningType::class.java)) {
          result.putParcelable("warning_type", this.warningType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WarningType::class.java)) {
          result.putSerializable("warning_type", this.warningType as Serializable)
        }
        result.putString("current_device_uniq", this.currentDeviceUniq)
        result.putBoolean("free_tariff", this.freeTariff)
        result.putBoolean("customer_blocked", this.customerBlocked)
        return result
      }
  }

  /** To the tariffs on offer (the welcome page); fromActivation as in [PhoneInputFragmentArgs]. */
  private data class ActionToWelcomePageFragment(val fromActivation: Boolean) : NavDirections {
    override fun getActionId(): Int = ViewIds.actionToWelcomePageFragment

    override fun getArguments(): Bundle = Bundle().apply { putBoolean("fromActivation", fromActivation) }
  }

  companion object {
    /**
     * Every argument has a default, so a bare call navigates with WarningType.NONE, "s" as the
     * device id, and both flags false.
     */
    fun actionToDeviceManagerFragment(
      warningType: WarningType = WarningType.NONE,
      currentDeviceUniq: String = "s",
      freeTariff: Boolean = false,
      customerBlocked: Boolean = false
    ): NavDirections = ActionToDeviceManagerFragment(warningType, currentDeviceUniq, freeTariff,
        customerBlocked)

    fun actionToWelcomePageFragment(fromActivation: Boolean = false): NavDirections =
        ActionToWelcomePageFragment(fromActivation)
  }
}
