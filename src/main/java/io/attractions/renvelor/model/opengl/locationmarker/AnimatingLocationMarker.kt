/*
 * Pairs a location with its marker colour and whether it is still animating.
 */
package io.attractions.renvelor.model.opengl.locationmarker

import io.attractions.renvelor.model.color.Color4
import io.attractions.positioning.model.coordinate.Location

data class AnimatingLocationMarker(
    val location: Location,
    val color4: Color4,
    val isAnimating: Boolean,
)
