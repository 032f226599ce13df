/*
 * Pairs a geographic coordinate with a flag that tells whether it is animating. It is produced by
 * resolveAnimatingCoordinate.
 */
package io.attractions.renvelor.model.coordinate

import io.attractions.positioning.model.coordinate.GeographicCoordinate

/**
 * Animating geographic coordinate
 */
public data class AnimatingGeographicCoordinate(
    val geographicCoordinate: GeographicCoordinate,
    val animating: Boolean
) {
    override fun toString(): String =
        "AnimatingGeographicCoordinate(geographicCoordinate=$geographicCoordinate, isAnimating=$animating)"
}
