/*
 * Fans analytics calls out to the AnalyticsService list supplied at construction. Instance methods
 * forward to companion functions that choose target services by AnalyticPlatform. Non-fatal errors
 * skip platform selection and reach every service. Services are called in list order, and an empty
 * list logs nothing.
 */
package com.alretra.kmp.core.ui.analytics

import com.alretra.kmp.core.ui.analytics.events.AnalyticPlatform
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType
import com.alretra.kmp.core.ui.analytics.model.NonFatalError
import org.koin.core.component.KoinComponent

class AnalyticsHandler(
    val services: List<AnalyticsService>
) : KoinComponent {

    /**
     * Logs events and screen views to the analytics services of the target platform,
     * which is always [AnalyticPlatform.All].
     */
    companion object {
        /**
         * JvmStatic exposes these as static methods on AnalyticsHandler for Java callers, which
         * must pass the handler explicitly.
         */
        @JvmStatic
        fun logEvent(
            handler: AnalyticsHandler,
            eventType: AnalyticsEventType
        ) {
            val platform = AnalyticPlatform.All
            val services = handler.services

            when (platform) {
                AnalyticPlatform.None -> {
                    // Do nothing
                }
                AnalyticPlatform.Firebase,
                AnalyticPlatform.Airship -> {
                    // Only the first service whose platform matches is used; if none matches, the
                    // event is dropped silently.
                    val service = services.firstOrNull { it.platform == platform }
                    service?.logEvent(eventType)
                }
                AnalyticPlatform.All -> {
                    // Each service gets the same event in list order; an exception from one stops
                    // the services after it.
                    services.forEach { it.logEvent(eventType) }
                }
            }
        }
        @JvmStatic
        fun logScreenView(
            handler: AnalyticsHandler,
            screenName: String,
            screenClass: String? = null
        ) {
            val platform = AnalyticPlatform.All
            val services = handler.services
            when (platform) {
                AnalyticPlatform.None -> {
                    // Do nothing
                }
                AnalyticPlatform.Firebase,
                AnalyticPlatform.Airship -> {
                    val service = services.firstOrNull { it.platform == platform }
                    service?.logScreenView(screenName, screenClass)
                }
                AnalyticPlatform.All -> {
                    services.forEach { it.logScreenView(screenName, screenClass) }
                }
            }
        }
    }

    /**
     * Passes this handler so the companion logic reads this instance's services list.
     */
    fun logEvent(event: AnalyticsEventType) = logEvent(this, event)

    fun logScreenView(screenName: String, screenClass: String? = null) = logScreenView(this, screenName, screenClass)

    /**
     * Sends the error to every service regardless of platform.
     */
    fun logNonFatalError(error: NonFatalError.ExceptionError) {
        services.forEach { it.logNonFatalError(error) }
    }
}
