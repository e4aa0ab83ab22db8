/*
 * Builds a fixed map of string labels for the user, device, package and app version, computed on
 * the first getLabels call and then returned unchanged. The user id comes from Storage and the
 * version from the package manager, so a user id saved after that first call does not show up in
 * later results.
 */
package com.lorranix.debuglogger.data

import android.app.Application
import android.content.pm.PackageManager
import com.htc.htc600.htc600for4pda.DeviceID
import com.lorranix.debuglogger.db.Storage

interface LabelHelper {

    fun getLabels(): Map<String, String>

    class LabelHelperImpl(
        val storage: Storage,
        val application: Application
    ) : LabelHelper {

        val deviceLabels: Map<String, String> by lazy {
            mapOf(
                "uniq" to storage.getUserId(),
                "device" to DeviceID.DevicecID(),
                "package" to application.packageName,
                "version" to readVersionName()
            )
        }

        override fun getLabels(): Map<String, String> {
            return deviceLabels
        }

        private fun readVersionName(): String {
            val packageName = application.packageName
            return try {
                val packageInfo = application.packageManager.getPackageInfo(packageName, 0)
                // PackageInfo.versionName can be null, and this falls back to "?" just as the
                // lookup failure below does.
                packageInfo.versionName ?: "?"
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                "?"
            }
        }
    }
}
