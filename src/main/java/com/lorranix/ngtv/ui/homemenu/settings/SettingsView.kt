/*
 * Screen contract the presenter drives: one setter per switch, fed on the main thread, plus
 * display of error text and the speed result, whose IP may be null.
 */
package com.lorranix.ngtv.ui.homemenu.settings

import base.BaseView

interface SettingsView : BaseView {
    fun setStartChecked(value: Boolean)

    fun setGrandmaEnabled(value: Boolean)

    fun setDebugMode(value: Boolean)

    fun setScreenChecked(value: Boolean)

    fun setPlayerChecked(value: Boolean)

    fun setProgramChecked(value: Boolean)

    fun setUserPermission(value: Boolean)

    fun showError(error: String?)

    fun showSpeedResult(speed: String, ip: String?)
}
