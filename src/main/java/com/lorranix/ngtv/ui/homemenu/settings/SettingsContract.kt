package com.lorranix.ngtv.ui.homemenu.settings

import com.lorranix.ngtv.mvp.base.BasePresenter

interface SettingsContract {
    /**
     * Presenter side of the settings screen, bound to a SettingsView. Each setter takes the new
     * on/off state of one option.
     */
    abstract class SettingsPresenter : BasePresenter<SettingsView>() {
        abstract fun loadSettings()
        abstract fun saveSettings()
        abstract fun unbindDeviceAndExit()
        abstract fun resetSettings()
        abstract fun setNotifications(enabled: Boolean)
        abstract fun setAutoPlay(enabled: Boolean)
        abstract fun setParentalControl(enabled: Boolean)
        abstract fun setSafeSearch(enabled: Boolean)
        abstract fun setAdBlock(enabled: Boolean)
        abstract fun setAutoUpdate(enabled: Boolean)
        abstract fun setDarkMode(enabled: Boolean)
    }
}
