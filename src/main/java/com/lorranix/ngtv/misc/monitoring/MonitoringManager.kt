package com.lorranix.ngtv.misc.monitoring

import android.content.Context

/**
 * Watches how the app runs on the device.
 */
class MonitoringManager(private val context: Context)
