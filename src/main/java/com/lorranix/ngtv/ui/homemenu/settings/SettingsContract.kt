/*
 * Declares the presenter contract for a settings screen: load, save and reset, unbind the device
 * and exit, plus one Boolean setter per option, all left to subclasses.
 */
package com.lorranix.ngtv.ui.homemenu.settings

import com.lorranix.ngtv.mvp.base.BasePresenter

interface SettingsContract {
    /**
     * Bound to SettingsView through BasePresenter's type parameter.
     */
    abstract class SettingsPresenter : BasePresenter<SettingsView>() {
        abstract fun loadSettings()
        abstract fun saveSettings()
        abstract fun unbindDeviceAndExit()
        abstract fun resetSettings()
        abstract fun setUserPermission(enabled: Boolean)
        abstract fun setProgramChecked(enabled: Boolean)
        abstract fun setScreenChecked(enabled: Boolean)
        abstract fun setDebugMode(enabled: Boolean)
        abstract fun setGrandmaEnabled(enabled: Boolean)
        abstract fun setStartChecked(enabled: Boolean)
        abstract fun setPlayerChecked(enabled: Boolean)
    }
}
