/*
 * Checks the parental-control page's PIN change on menu row 2. A wrong old PIN shows an error and
 * keeps the new-PIN block hidden, while the default PIN reveals it. Mismatched confirmation
 * errors, and matching PINs are saved in parentalControlManager. enter() idles the main looper
 * after each entry so the page's text handling runs before the assertions.
 */
package com.lorranix.ngtv.ui.homemenu

import android.view.KeyEvent
import android.view.View
import com.alimuzaffar.lib.pin.PinEntryEditText
import com.lorranix.ngtv.ui.homemenu.parental.SettingParentalControlFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.ParentalStorage
import testsupport.press

@RunWith(RobolectricTestRunner::class)
class ParentalPinTest : HomeMenuTestBase() {

    private fun enter(field: PinEntryEditText, pin: String) {
        field.setText(pin)
        // Idling runs the queued main-thread work the text change starts, so error and visibility
        // updates are in place.
        idle()
    }

    @Test
    fun pinChangeChecksTheOldPinAndTheConfirmation() {
        openLauncherMenu()
        clickMenuRow(2)
        val page = menu.currentFragment as SettingParentalControlFragment

        enter(page.etOldPassword, "1111")
        assertEquals("Wrong PIN", page.tilOldPassword.error)
        assertEquals(View.GONE, page.newPasswordBlock.visibility)

        enter(page.etOldPassword, ParentalStorage.DEFAULT_PIN)
        assertEquals(View.VISIBLE, page.newPasswordBlock.visibility)
        // Back to the list and the page's row again: the remote's focus goes to the new PIN shown.
        press(activity, KeyEvent.KEYCODE_BACK)
        // The same page instance is checked after Back and a re-click, so focus must land on the
        // already shown new-PIN field.
        clickMenuRow(2)
        assertTrue(page.etNewPassword.hasFocus())

        enter(page.etNewPassword, "1234")
        enter(page.etNewPasswordConfirm, "4321")
        assertEquals("The PINs do not match", page.tilConfirmNewPassword.error)

        enter(page.etNewPasswordConfirm, "1234")
        assertTrue(component.parentalControlManager.isPasswordCorrect("1234"))
        // Once the new PIN is saved, the page returns to asking for the old PIN.
        assertEquals(View.VISIBLE, page.oldPasswordBlock.visibility)
    }
}
