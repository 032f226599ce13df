/*
 * Serializable closed set of venue states, built from free-text status strings through the
 * companion's fromString.
 */
package com.alretra.kmp.core.domain.pois.model

import kotlinx.serialization.Serializable

@Serializable
sealed class VenueStatus {

    @Serializable
    object Open : VenueStatus()
    @Serializable
    object Closed : VenueStatus()
    @Serializable
    object TempClosed : VenueStatus()
    @Serializable
    object TempClosedDueToWeather : VenueStatus()

    companion object {
        fun fromString(value: String): VenueStatus {
            // Matching ignores case, so "Temp Closed" gives TempClosed; any unlisted text, such as
            // "closed" or "temp closed due to weather", falls back to Open.
            return when (value.lowercase()) {
                "opened", "open" -> Open
                "not scheduled" -> Closed
                "temp closed" -> TempClosed
                "temp closed due weather" -> TempClosedDueToWeather
                else -> Open
            }
        }
    }
}
