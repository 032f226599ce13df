/*
 * Groups the shaped routes selected for animation into one value.
 */
package io.attractions.renvelor.model.opengl.journey

import io.attractions.renvelor.model.opengl.route.AnimatingShapedRoute

data class AnimatingJourney(
    val selectedAnimatingShapedRoutes: Collection<AnimatingShapedRoute>
)
