package com.lorranix.ngtv.di.application

import actions.ExtendAction
import android.content.Context
import com.lorranix.ngtv.AppData

/**
 * Provides the crash reporter's actions: the action it is given runs as it is, and its own has
 * nothing to report.
 */
class CrashReporterModule {

    fun provideCrashReporter(context: Context, appData: AppData, action: () -> Unit): () -> Unit = action

    fun provideCrashReporterAction() = ExtendAction {}
}
