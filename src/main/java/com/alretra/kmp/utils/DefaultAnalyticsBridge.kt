/*
 * Forwards calls from the shared AnalyticsBridge interface to an AnalyticsHandler. User property
 * and user id updates go straight to every service the handler lists, while API errors are wrapped
 * as an Error event and handed to the handler's logEvent for dispatch.
 */
package com.alretra.kmp.utils

import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType
import com.alretra.kmp.core.ui.analytics.events.model.ErrorType
import com.alretra.kmp.core.utils.AnalyticsBridge

class DefaultAnalyticsBridge(private val analyticsHandler: AnalyticsHandler) : AnalyticsBridge {
    override fun setParkUserProperty(parkId: String) {
        // The park id is sent as a one-entry map keyed "Park"; for example park "p1" becomes
        // {Park=p1}.
        val props = mapOf("Park" to parkId)
        analyticsHandler.services.forEach { it.setUserProperties(props) }
    }

    override fun setUserId(userId: String) {
        analyticsHandler.services.forEach { it.setUserId(userId) }
    }

    /**
     * Logs an API error event with its status code, message and endpoint.
     */
    override fun logDetailedEvent(statusCode: Int, message: String, endpoint: String) {
        // The error type is always API here, and the status code, message and endpoint are passed
        // through unchanged.
        analyticsHandler.logEvent(
            AnalyticsEventType.Error(
                errorType = ErrorType.API,
                errorCode = statusCode,
                errorMessage = message,
                endpoint = endpoint,
            )
        )
    }
}
