/*
 * Describes a path to draw with an optional color and a width.
 */
package io.attractions.renvelor.model.opengl.shapes

import androidx.annotation.ColorInt
import io.attractions.renvelor.model.routes.Path

class Shape(
    val path: Path,
    @param:ColorInt val color: Int?,
    val width: Float
)
