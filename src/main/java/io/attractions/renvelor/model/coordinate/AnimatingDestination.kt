/*
 * Pairs a destination with a flag that tells whether it is animating.
 */
package io.attractions.renvelor.model.coordinate

/**
 * Animating destination
 */
public data class AnimatingDestination(
    val destination: Destination,
    val animating: Boolean
) {
    override fun toString(): String = "AnimatingDestination(destination=$destination, isAnimating=$animating)"
}
