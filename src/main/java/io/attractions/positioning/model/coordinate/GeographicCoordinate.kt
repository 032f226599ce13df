/*
 * Holds a latitude/longitude pair in degrees and gives the great-circle distance in metres to
 * another pair. It uses a sphere of radius 6,371,000 m, and the radian forms of both angles feed
 * the haversine sum in distanceTo.
 */
package io.attractions.positioning.model.coordinate

import io.attractions.utils.LazyProperty
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

data class GeographicCoordinate(
    val latitude: Double,
    val longitude: Double
) : GeographicCoordinateProvider {
    /**
     * Trigonometry in distanceTo needs radians, so both angles are converted here from the degree
     * fields.
     */
    val latitudeRadians: Double by LazyProperty { Math.toRadians(latitude) }
    val longitudeRadians: Double by LazyProperty { Math.toRadians(longitude) }

    // Great-circle distance in metres (haversine formula).
    fun distanceTo(otherCoordinate: GeographicCoordinate): Double {
        val queryLatitude = latitudeRadians
        val otherCoordinateLatitude = otherCoordinate.latitudeRadians

        val latChangeInRadians = otherCoordinate.latitudeRadians - latitudeRadians
        val lngChangeInRadians = otherCoordinate.longitudeRadians - longitudeRadians

        val sinHalfLatChange = sin(latChangeInRadians / 2)
        val sinHalfLngChange = sin(lngChangeInRadians / 2)

        val a = cos(otherCoordinateLatitude) * cos(queryLatitude) * sinHalfLngChange * sinHalfLngChange +
                sinHalfLatChange * sinHalfLatChange

        // For two points 1° of latitude apart on one meridian, a ≈ 7.615e-5, the central angle is
        // 0.017453 rad, and the result is about 111,195 m.
        return atan2(sqrt(a), sqrt(1 - a)) * 2 * 6371000.0
    }
}
