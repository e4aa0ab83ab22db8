package service

import android.content.Context

/**
 * The time the app goes by.
 */
class TimeService(private val context: Context)
