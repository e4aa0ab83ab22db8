/*
 * Builds AppAnalytics and an AnalyticsBinding that wraps it, so AppAnalytics must be resolved
 * before the binding.
 */
package com.lorranix.ngtv.di.application

import analytics.AnalyticsBinding
import android.content.Context
import com.lorranix.ngtv.AppData
import com.lorranix.ngtv.domain.analytics.AppAnalytics
import config.ConfigStore

/**
 * Provides the app's analytics and what binds it.
 */
class ExtraAppModule {

    fun provideAppAnalytics(context: Context, config: ConfigStore, appData: AppData) = AppAnalytics()

    fun provideAnalyticsBinding(analytics: AppAnalytics) = AnalyticsBinding(analytics)
}
