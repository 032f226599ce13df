/*
 * Pairs a location with a flag that tells whether it is animating.
 */
package io.attractions.renvelor.model.coordinate

import io.attractions.positioning.model.coordinate.Location

public data class AnimatingLocation(
    val location: Location,
    val animating: Boolean
) {
    override fun toString(): String = "AnimatingLocation(location=$location, isAnimating=$animating)"
}
