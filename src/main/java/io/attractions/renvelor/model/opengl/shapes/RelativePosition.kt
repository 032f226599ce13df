/*
 * Holds two Vector2 values, left and right, compared by reference.
 */
package io.attractions.renvelor.model.opengl.shapes

import io.attractions.renvelor.model.geometry.vector.Vector2

class RelativePosition(val left: Vector2, val right: Vector2)
