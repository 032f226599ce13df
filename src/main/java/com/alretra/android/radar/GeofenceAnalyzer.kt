package com.alretra.android.radar

import androidx.compose.runtime.internal.StabilityInferred
import com.alretra.kmp.core.utils.DevSettings
import io.radar.sdk.model.RadarGeofence

@StabilityInferred(parameters = 1)
object GeofenceAnalyzer {
    // Takes the first geofence whose "park" metadata differs from the given code and
    // returns the id of the dev park matching that geofence's code.
    fun evaluate(geofences: Array<RadarGeofence>?, excludeParkCode: String?): Int? {
        if (geofences == null) return null
        val code = excludeParkCode?.uppercase()
        // Both sides are uppercased, so the match ignores case. With a null excludeParkCode,
        // geofences without metadata are dropped.
        val geofence = geofences.filter {
            it.metadata?.optString("park")?.uppercase() != code
        }.firstOrNull()
        // An empty code is treated as absent, and the result is null.
        val parkCode = geofence?.externalId?.takeIf { it.isNotEmpty() }
        if (parkCode != null) {
            return DevSettings.parks.firstOrNull { it.parkCode == parkCode.uppercase() }?.id
        }
        return null
    }

    fun isInsideGamingArea(geofences: Array<RadarGeofence>?): Boolean {
        // The check is case-sensitive, and a null array gives false.
        return geofences?.any { geofence ->
            geofence.tag?.contains("camp snoopy") == true
        } == true
    }
}
