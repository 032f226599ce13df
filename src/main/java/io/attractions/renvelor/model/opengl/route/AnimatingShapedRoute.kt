/*
 * Pairs an animating route with the shapes built to draw it.
 */
package io.attractions.renvelor.model.opengl.route

import io.attractions.renvelor.model.opengl.shapes.Shape
import io.attractions.renvelor.model.routes.AnimatingRoute

data class AnimatingShapedRoute(
    val animatingRoute: AnimatingRoute,
    val shapes: List<Shape>
)
