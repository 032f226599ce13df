/*
 * Full positioning fix with coordinate, accuracy, level and bearing, usable as both a location
 * response and a provider.
 */
package io.attractions.positioning.model.coordinate

data class Location(
    val geographicCoordinate: GeographicCoordinate,
    val geographicAccuracy: Double,
    val levelId: LevelId,
    val bearing: Double,
    val bearingAccuracyDegrees: Double
) : LocationResponse,
    LocationProvider
