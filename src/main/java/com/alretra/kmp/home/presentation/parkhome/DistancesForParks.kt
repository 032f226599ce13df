/*
 * Pairs each park's id with its distance from the user location, truncated to an Int, keeping the
 * input order.
 */
package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.core.domain.home.ParkDomain
import com.alretra.kmp.core.model.Location

internal fun ParkHomeViewModel.getDistancesForParks(
    parks: List<ParkDomain>,
    userLocation: Location
): List<Pair<String, Int>> {
    return parks.map { park ->
        val parkLocation = Location(park.parkLocation.latitude, park.parkLocation.longitude)
        // Only the first value of calculateDistance's result is kept.
        val distance = location.calculateDistance(userLocation, parkLocation).first
        park.parkId to distance.toInt()
    }
}
