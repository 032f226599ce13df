/*
 * Defines a venue's open state as a sealed set of four singleton cases, so a `when` over
 * VenueStatus can cover every case without an else branch.
 */
package com.alretra.kmp.core.domain.checkout.model.venuestatus

import kotlinx.serialization.Serializable

@Serializable
sealed class VenueStatus {
    data object Open : VenueStatus()
    data object Closed : VenueStatus()
    data object TempClosedDueToWeather : VenueStatus()
    data object TempClosed : VenueStatus()
}
