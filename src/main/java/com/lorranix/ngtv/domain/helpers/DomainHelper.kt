package com.lorranix.ngtv.domain.helpers

import com.lorranix.common.device.DeviceConfigHolder
import com.lorranix.debuglogger.db.Storage
import com.lorranix.ngtv.misc.monitoring.MonitoringManager
import domain.Navigator

/**
 * Joins the navigator to the device profile, the app's monitoring and the debug logger's storage.
 */
class DomainHelper(
    private val navigator: Navigator,
    private val deviceConfig: DeviceConfigHolder,
    private val monitoringManager: MonitoringManager,
    private val storage: Storage
)
