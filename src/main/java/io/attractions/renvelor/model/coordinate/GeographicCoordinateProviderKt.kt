/*
 * Resolves a coordinate provider to a coordinate plus an animating flag. A literal
 * GeographicCoordinate resolves to itself and is never animating. A LocationId is looked up in the
 * supplied map of locations and yields null when it has no entry.
 */
@file:JvmName("GeographicCoordinateProviderKt")

package io.attractions.renvelor.model.coordinate

import io.attractions.positioning.model.coordinate.GeographicCoordinate
import io.attractions.positioning.model.coordinate.GeographicCoordinateProvider
import io.attractions.positioning.model.coordinate.LocationId

public fun GeographicCoordinateProvider.resolveAnimatingCoordinate(
    locations: LinkedHashMap<GeographicCoordinateProvider, AnimatingLocation>
): AnimatingGeographicCoordinate? = when (val geoCoord = this) {
    is GeographicCoordinate -> AnimatingGeographicCoordinate(
        geographicCoordinate = geoCoord,
        animating = false
    )
    is LocationId -> locations[this]?.let {
        // Takes the location's coordinate and its current animating flag.
        AnimatingGeographicCoordinate(
            geographicCoordinate = it.location.geographicCoordinate,
            animating = it.animating
        )
    }
}
