package io.attractions.renvelor.model.geometry.shapes

import io.attractions.renvelor.model.geometry.vector.Vector3

/**
 * Three corners in world space; their order sets which side a plane through them faces.
 */
data class Triangle(val a: Vector3, val b: Vector3, val c: Vector3)
