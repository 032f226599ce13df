/*
 * Supplies one angle of a coordinate on demand: selector 0 reads latitudeRadians, and any other
 * selector reads longitudeRadians.
 */
package app.geo.radians

import io.attractions.positioning.model.coordinate.GeographicCoordinate

class RadianCoordinateSupplier(
    val coordinate: GeographicCoordinate,
    val selector: Int,
) : () -> Double {
    override fun invoke(): Double =
        when (selector) {
            0 -> coordinate.latitudeRadians
            else -> coordinate.longitudeRadians
        }
}
