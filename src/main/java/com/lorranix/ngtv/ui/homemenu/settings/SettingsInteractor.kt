/*
 * Settings operations the presenter relies on: seven boolean switches, each with an Observable to
 * watch and a setter to write, plus read-only device details and a reboot. The presenter
 * subscribes to every observe stream in bindView, forwards each switch change to the matching
 * setter, and its resetSettings calls reboot.
 */
package com.lorranix.ngtv.ui.homemenu.settings

import io.reactivex.Observable

interface SettingsInteractor {
    fun observeStartChecked(): Observable<Boolean>

    fun setStartChecked(value: Boolean)

    fun observeGrandmaEnabled(): Observable<Boolean>

    fun setGrandmaEnabled(value: Boolean)

    fun observeDebugMode(): Observable<Boolean>

    fun setDebugMode(value: Boolean)

    fun observeScreenChecked(): Observable<Boolean>

    fun setScreenChecked(value: Boolean)

    fun observePlayerChecked(): Observable<Boolean>

    fun setPlayerChecked(value: Boolean)

    fun observeProgramChecked(): Observable<Boolean>

    fun setProgramChecked(value: Boolean)

    fun observeUserPermission(): Observable<Boolean>

    fun setUserPermission(value: Boolean)

    fun getSoftwareVersion(): String

    fun getIpAddress(): String

    fun getDeviceId(): String

    fun reboot()
}
