/*
 * An immutable 3D float vector for plane and ray math; length, normalized and sum are delegated to
 * LazyProperty, and transform applies a Matrix4 through a Vector4.
 */
package io.attractions.renvelor.model.geometry.vector

import io.attractions.renvelor.model.geometry.matrix.Matrix4
import io.attractions.utils.LazyProperty
import kotlin.math.sqrt

data class Vector3(val x: Float, val y: Float, val z: Float) {
    constructor(vector: Vector2, z: Float) : this(vector.x, vector.y, z)

    val length: Float by LazyProperty { sqrt(x * x + y * y + z * z) }
    /**
     * This divides by length, so a zero vector yields NaN components.
     */
    val normalized: Vector3 by LazyProperty { Vector3(x / length, y / length, z / length) }
    val sum: Float by LazyProperty { x + y + z }

    infix fun subtract(other: Vector3) = Vector3(
        x - other.x,
        y - other.y,
        z - other.z,
    )

    infix fun add(other: Vector3) = Vector3(
        x + other.x,
        y + other.y,
        z + other.z,
    )

    /**
     * It lifts the vector to w = 1, transforms it, then divides every component by the resulting
     * w.
     */
    infix fun transform(matrix: Matrix4): Vector3 =
        matrix.transform(Vector4(this)).let {
            it divide it.w
        }.let {
            Vector3(it.x, it.y, it.z)
        }

}
