/*
 * Reports a geofence entry or exit to the analytics handler, passing along the park code, tag and
 * id.
 */
package com.alretra.android.radar

import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType

/**
 * The isEnter flag alone picks between the entered and exited event types.
 */
fun logGeofenceEvent(analyticsHandler: AnalyticsHandler, parkCode: String, geofenceTag: String?, geofenceId: String, isEnter: Boolean) {
    // Nothing is logged when geofenceTag is null.
    geofenceTag?.let { tag ->
        if (isEnter) {
            analyticsHandler.logEvent(
                AnalyticsEventType.EnteredGeofence(parkCode, tag, geofenceId)
            )
        } else {
            analyticsHandler.logEvent(
                AnalyticsEventType.ExitedGeofence(parkCode, tag, geofenceId)
            )
        }
    }
}
