/*
 * Builds a stateful filter that caps how fast reported coordinates may move. Each call timestamps
 * the incoming response with the monotonic clock and compares it with the previously returned
 * result. When the implied speed exceeds maxSpeed, it moves from the previous coordinate toward
 * the new one by only the distance allowed in the elapsed time. The clamped result is what gets
 * stored, so clamping carries over from call to call. getBearing and getDestinationCoordinate
 * supply the great-circle direction and the end point on a spherical Earth, and each smooth() call
 * returns independent state.
 */
package io.attractions.positioning

import android.os.SystemClock

import app.location.LocationWrapper

import io.attractions.positioning.model.coordinate.GeographicCoordinate
import io.attractions.positioning.model.coordinate.Location
import io.attractions.positioning.model.coordinate.LocationResponse
import io.attractions.positioning.model.coordinate.LocationResponse.NotPermitted
import io.attractions.positioning.model.coordinate.LocationResponse.Pending

import java.util.concurrent.TimeUnit

import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * Limits how fast the coordinate of a stream of locations may move; jumps of more than 100
 * are passed through unchanged.
 */
internal fun smooth(): (LocationResponse) -> LocationResponse = object : (LocationResponse) -> LocationResponse {
    // Holds the last returned response with the monotonic time it was produced; the next call
    // measures distance and elapsed time from it.
    private var previous: LocationWrapper? = null

    // Maximum speed: 2 metres per second, expressed per nanosecond
    private val maxSpeed: Double = 2.0 / TimeUnit.SECONDS.toNanos(1L)

    override fun invoke(newLocation: LocationResponse): LocationResponse {

        // Captured before previous is reassigned, so comparisons use the prior call's value.
        val prev = previous
        // elapsedRealtimeNanos is monotonic and includes deep sleep, so wall-clock changes cannot
        // produce negative intervals.
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()

        previous = when (newLocation) {
            is Location -> {

                // Only a Location following a Location is smoothed; every other combination stores
                // the new response unchanged with a fresh timestamp.
                when (val lastLocation = prev?.locationResponse) {
                    is Location -> {

                        val lastCoordinate = lastLocation.geographicCoordinate

                        run {
                            val newCoordinate = newLocation.geographicCoordinate
                            val distance = lastCoordinate.distanceTo(newCoordinate)

                            // A step above 100 is treated as a fresh start: the new fix is kept as
                            // is and becomes the base for later calls.
                            if (distance > 100) {
                                // Discontinuity - reset coordinate
                                LocationWrapper(
                                    locationResponse = newLocation,
                                    elapsedRealtimeNanos = elapsedRealtimeNanos,
                                )
                            } else {
                                // Converted to Double so the division below is floating point; if
                                // no time has passed, the clamp branch runs with maxDistance 0 and
                                // keeps the previous coordinate.
                                val elapsedTimeNanos = (elapsedRealtimeNanos - prev.elapsedRealtimeNanos).toDouble()
                                val speed = distance / elapsedTimeNanos
                                // Example: 10 metres after 2 seconds is 5e-9 per nanosecond, above
                                // maxSpeed of 2e-9, so the clamp moves only 2e-9 times 2e9, which
                                // is 4 metres.
                                if (speed <= maxSpeed) {
                                    // Slow speed - no filtering necessary
                                    LocationWrapper(
                                        locationResponse = newLocation,
                                        elapsedRealtimeNanos = elapsedRealtimeNanos,
                                    )
                                } else {
                                    // Filter the coordinate
                                    val maxDistance = maxSpeed * elapsedTimeNanos

                                    // Uses the initial bearing from the previous to the new
                                    // coordinate, so the clamped point lies on the path toward the
                                    // new fix.
                                    val bearing: Double = getBearing(lastCoordinate = lastCoordinate, newCoordinate = newCoordinate)
                                    val destination = getDestinationCoordinate(
                                        lastCoordinate = lastCoordinate,
                                        bearing = bearing,
                                        distance = maxDistance,
                                    )

                                    // Only the coordinate is replaced; accuracy, level and bearing
                                    // come from the new fix. This clamped Location is stored, so
                                    // the next call measures from it.
                                    LocationWrapper(
                                        locationResponse = Location(
                                            geographicCoordinate = destination,
                                            geographicAccuracy = newLocation.geographicAccuracy,
                                            levelId = newLocation.levelId,
                                            bearing = newLocation.bearing,
                                            bearingAccuracyDegrees = newLocation.bearingAccuracyDegrees,
                                        ),
                                        elapsedRealtimeNanos = elapsedRealtimeNanos,
                                    )
                                }
                            }
                        }
                    }
                    null,
                    Pending -> {
                        LocationWrapper(
                            locationResponse = newLocation,
                            elapsedRealtimeNanos = elapsedRealtimeNanos,
                        )
                    }
                    // After NotPermitted, a new fix is likewise taken unchanged.
                    NotPermitted -> {
                        LocationWrapper(
                            locationResponse = newLocation,
                            elapsedRealtimeNanos = elapsedRealtimeNanos,
                        )
                    }
                }
            }
            // Non-location responses are stored too, so the next Location after them is accepted
            // unfiltered.
            Pending -> {
                LocationWrapper(
                    locationResponse = newLocation,
                    elapsedRealtimeNanos = elapsedRealtimeNanos,
                )
            }
            NotPermitted -> {
                LocationWrapper(
                    locationResponse = newLocation,
                    elapsedRealtimeNanos = elapsedRealtimeNanos,
                )
            }
        }
        // Every branch assigns previous, so the assertion holds.
        return previous!!.locationResponse
    }

    // Returns the point reached by travelling distance metres from lastCoordinate along an initial
    // bearing in degrees, using spherical trigonometry on a sphere of the given radius.
    private fun getDestinationCoordinate(
        lastCoordinate: GeographicCoordinate,
        bearing: Double,
        distance: Double,
    ): GeographicCoordinate {
        // Dividing by the radius gives the central angle in radians, so 4 metres is about 6.3e-7
        // radians.
        val earthRadius = 6_371_000 // meters
        val angularDistance = distance / earthRadius
        val bearingRad = Math.toRadians(bearing)
        val lat1 = Math.toRadians(lastCoordinate.latitude)
        val lon1 = Math.toRadians(lastCoordinate.longitude)
        // The new latitude follows from the start latitude, the central angle and the north-south
        // part of the bearing.
        val lat2 = asin(
            sin(lat1) * cos(angularDistance) + cos(lat1) * sin(angularDistance) * cos(bearingRad),
        )
        // The longitude offset comes from atan2, so it stays correct in every quadrant.
        val lon2 = lon1 + atan2(
            sin(bearingRad) * sin(angularDistance) * cos(lat1),
            cos(angularDistance) - sin(lat1) * sin(lat2),
        )
        return GeographicCoordinate(
            latitude = Math.toDegrees(lat2),
            longitude = Math.toDegrees(lon2),
        )
    }

    // Returns the initial great-circle bearing from lastCoordinate to newCoordinate, in degrees
    // clockwise from north.
    private fun getBearing(lastCoordinate: GeographicCoordinate, newCoordinate: GeographicCoordinate): Double {
        val lat1 = Math.toRadians(lastCoordinate.latitude)
        val lat2 = Math.toRadians(newCoordinate.latitude)
        val deltaLon = Math.toRadians(newCoordinate.longitude - lastCoordinate.longitude)
        val y = sin(deltaLon) * cos(lat2)
        val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(deltaLon)
        val bearing = Math.toDegrees(atan2(y, x))
        // atan2 yields -180 to 180; adding 360 and taking the remainder maps this to 0 up to 360,
        // so -90 becomes 270.
        return (bearing + 360) % 360
    }
}
