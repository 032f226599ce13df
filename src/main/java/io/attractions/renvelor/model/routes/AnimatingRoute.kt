/*
 * Pairs a route with a flag for whether it is animating.
 */
package io.attractions.renvelor.model.routes

data class AnimatingRoute(
    val route: Route,
    val isAnimating: Boolean
)
