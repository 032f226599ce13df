/*
 * Contract each analytics backend implements; AnalyticsHandler selects implementations through
 * platform and forwards calls to them.
 */
package com.alretra.kmp.core.ui.analytics

import com.alretra.kmp.core.ui.analytics.events.AnalyticPlatform
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType
import com.alretra.kmp.core.ui.analytics.model.NonFatalError

interface AnalyticsService {
    /**
     * Compared by AnalyticsHandler when a single platform is targeted.
     */
    val platform: AnalyticPlatform
    fun logEvent(event: AnalyticsEventType)
    fun logScreenView(screenName: String, screenClass: String? = null)
    fun setUserId(userId: String)
    fun setUserProperties(properties: Map<String, String>)
    fun logNonFatalError(error: NonFatalError.ExceptionError)
}
