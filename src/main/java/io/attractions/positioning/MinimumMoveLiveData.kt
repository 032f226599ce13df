/*
 * Builds a stateful filter that holds back small location changes. Each call compares the incoming
 * response with the last one it returned, and either returns that earlier Location again or stores
 * and returns the new one. The state lives in the returned object, so one instance should serve
 * one stream in call order, and separate streams need separate minimumDistance() calls.
 */
package io.attractions.positioning

import io.attractions.positioning.model.coordinate.Location
import io.attractions.positioning.model.coordinate.LocationResponse
import io.attractions.positioning.model.coordinate.LocationResponse.NotPermitted
import io.attractions.positioning.model.coordinate.LocationResponse.Pending

import kotlin.math.absoluteValue

/**
 * Keeps reporting the previous location until the new one is on another level or differs
 * by at least 1 in distance or accuracy, or by at least 5 in bearing or bearing accuracy.
 */
internal fun minimumDistance(): (LocationResponse) -> LocationResponse = object : (LocationResponse) -> LocationResponse {
    private var lastLocation: LocationResponse? = null

    override fun invoke(newLocation: LocationResponse): LocationResponse {
        lastLocation = when (newLocation) {
            is Location -> {
                when (val last = lastLocation) {
                    is Location -> {
                        val distance = last
                            .geographicCoordinate
                            .distanceTo(newLocation.geographicCoordinate)
                        val isSameLevel : Boolean = last.levelId == newLocation.levelId
                        // Because last is kept whenever this test fails, drift is measured against
                        // the last reported fix. Steps of 0.4, 0.4, 0.4 in a straight line are
                        // held back twice, then reported at 1.2.
                        if (
                            distance >= 1.0
                            || !isSameLevel
                            || (last.geographicAccuracy - newLocation.geographicAccuracy).absoluteValue >= 1.0
                            || (last.bearing - newLocation.bearing).absoluteValue >= 5.0
                            || (last.bearingAccuracyDegrees - newLocation.bearingAccuracyDegrees).absoluteValue >= 5.0
                        ) newLocation else last
                    }

                    // With no earlier Location to compare against, the new fix is taken as is, so
                    // the first fix after Pending or NotPermitted is never held back.
                    null,
                    Pending,
                    NotPermitted -> newLocation
                }
            }

            // Non-location responses are stored as well, so the Location that follows them passes
            // unfiltered.
            Pending,
            NotPermitted -> newLocation
        }
        // Every branch assigns a non-null value, so the assertion holds.
        return lastLocation!!
    }
}
