package analytics

import com.lorranix.ngtv.domain.analytics.AppAnalytics

/**
 * Binds the app's analytics to the parts that report to it.
 */
class AnalyticsBinding(private val analytics: AppAnalytics)
