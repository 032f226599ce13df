/*
 * A homogeneous 4D vector; the Vector3 constructor sets w to 1, and divide scales every component,
 * w included.
 */
package io.attractions.renvelor.model.geometry.vector

data class Vector4(
    val x: Float,
    val y: Float,
    val z: Float,
    val w: Float,
) {
    constructor(vector: Vector3) : this(vector.x, vector.y, vector.z, 1.0f)

    infix fun divide(other: Float) = Vector4(
        x / other,
        y / other,
        z / other,
        w / other,
    )

}
