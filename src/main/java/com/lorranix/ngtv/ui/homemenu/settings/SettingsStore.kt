/*
 * Storage-side contract for the same seven boolean switches, each with a setter and an Observable
 * stream, plus getters for software version, IP address and device id. It matches
 * SettingsInteractor member for member except that it has no reboot.
 */
package com.lorranix.ngtv.ui.homemenu.settings

import io.reactivex.Observable

interface SettingsStore {

    fun setStartChecked(value: Boolean)

    fun setGrandmaEnabled(value: Boolean)

    fun setDebugMode(value: Boolean)

    fun setScreenChecked(value: Boolean)

    fun setPlayerChecked(value: Boolean)

    fun setProgramChecked(value: Boolean)

    fun setUserPermission(value: Boolean)

    fun observeStartChecked(): Observable<Boolean>

    fun observeGrandmaEnabled(): Observable<Boolean>

    fun observeDebugMode(): Observable<Boolean>

    fun observeScreenChecked(): Observable<Boolean>

    fun observePlayerChecked(): Observable<Boolean>

    fun observeProgramChecked(): Observable<Boolean>

    fun observeUserPermission(): Observable<Boolean>

    fun getSoftwareVersion(): String

    fun getIpAddress(): String

    fun getDeviceId(): String
}
