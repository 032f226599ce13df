package io.attractions.positioning.model.coordinate.projection

import io.attractions.positioning.model.coordinate.GeographicCoordinate
import io.attractions.positioning.model.coordinate.mappoint.MapPoint
import io.attractions.positioning.model.coordinate.mapvector.MapVector2
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.sin
import kotlin.math.tan

/**
 * Represents map projection to transform between a geographic coordinate and a map coordinate.
 */
sealed class MapProjection {
    /**
     * Projects a [GeographicCoordinate] to a [MapPoint].
     */
    abstract fun project(geographicCoordinate: GeographicCoordinate): MapPoint

    /**
     * Transforms a [MapPoint] to a [GeographicCoordinate].
     */
    abstract fun unproject(mapPoint: MapPoint): GeographicCoordinate

    /**
     * Derivatives of the map point with respect to [latitude] and [longitude].
     */
    data class Derivative(val latitude: MapVector2, val longitude: MapVector2)

    /**
     * @param geographicCoordinate [GeographicCoordinate]
     * @return [Derivative]
     */
    abstract fun derivative(geographicCoordinate: GeographicCoordinate): Derivative

    /**
     * Calculates a scale distortion at a [GeographicCoordinate].
     *
     * The result is the mean of the absolute x and y components of the map-space change per
     * meter moved north plus per meter moved east.
     *
     * @param geographicCoordinate [GeographicCoordinate]
     * @return scale distortion at [geographicCoordinate]
     */
    fun computeDistortion(geographicCoordinate: GeographicCoordinate): Double {
        val earthRadius = 6371000
        // Meters per radian of longitude at this latitude; at the poles this reaches zero and the
        // division yields infinity or NaN.
        val mapScale = cos(geographicCoordinate.latitudeRadians) * earthRadius
        val derivative = derivative(geographicCoordinate)
        // Dividing by the radius turns per-radian derivatives into map change per meter moved.
        val latitudeVector = MapVector2(
            derivative.latitude.x / earthRadius,
            derivative.latitude.y / earthRadius
        )
        val longitudeVector = MapVector2(
            derivative.longitude.x / mapScale,
            derivative.longitude.y / mapScale
        )
        val sumVector = MapVector2(
            latitudeVector.x + longitudeVector.x,
            latitudeVector.y + longitudeVector.y
        )
        // For WebMercator at the equator this gives 1 / (2π · 6371000) ≈ 2.5e-8.
        return (abs(sumVector.x) + abs(sumVector.y)) / 2.0
    }

    /**
     * Web Mercator map projection.
     */
    object WebMercator : MapProjection() {
        override fun project(geographicCoordinate: GeographicCoordinate): MapPoint {
            val latitude = geographicCoordinate.latitudeRadians
            val longitude = geographicCoordinate.longitudeRadians
            val x = longitude + PI
            // Maps onto the unit square with y growing southward: latitude 0, longitude 0 gives
            // (0.5, 0.5); latitude ±90° diverges.
            val y = PI - ln(tan(latitude / 2.0 + PI * 0.25))
            val scale = 1.0 / PI / 2.0
            return MapPoint(x * scale, y * scale)
        }

        override fun unproject(mapPoint: MapPoint): GeographicCoordinate {
            // Inverse of project: y = 0.5 gives atan(1) · 2 − π/2 = 0.
            val latitude = atan(exp((1 - mapPoint.y * 2.0) * PI)) * 2.0 - PI / 2.0
            val longitude = (mapPoint.x * 2.0 - 1.0) * PI
            return GeographicCoordinate(
                latitude = Math.toDegrees(latitude),
                longitude = Math.toDegrees(longitude)
            )
        }

        override fun derivative(geographicCoordinate: GeographicCoordinate): Derivative {
            val angle = (geographicCoordinate.latitudeRadians * 2 + PI) / 4
            val dfx = sin(angle) * (4 * PI)
            // sin(u)·cos(u) = cos(latitude)/2, so dfy = -1/(2π·cos(latitude)); negative because y
            // grows southward.
            val dfy = -1.0 / (cos(angle) * dfx)
            val latitudeVector = MapVector2(0.0, dfy)
            // x changes by 1/(2π) per radian of longitude at every latitude.
            val longitudeVector = MapVector2(1.0 / 2.0 / PI, 0.0)
            return Derivative(latitudeVector, longitudeVector)
        }
    }
}
