/*
 * Stores a plane as a normal and an offset, where points p on it satisfy dot(p, normal) + distance
 * = 0; the triangle constructor derives both from three vertices.
 */
package io.attractions.renvelor.model.geometry.plane

import io.attractions.renvelor.model.geometry.shapes.Triangle
import io.attractions.renvelor.model.geometry.vector.Vector3

class Plane {
    val distance: Float
    val normal: Vector3

    constructor(normal: Vector3) {
        this.normal = normal
        distance = 0f
    }

    constructor(normal: Vector3, distance: Float) {
        this.normal = normal
        this.distance = distance
    }

    constructor(triangle: Triangle) {
        val u = triangle.b.subtract(triangle.a)
        val v = triangle.c.subtract(triangle.a)
        // The normal is (b - a) × (c - a), e.g. (0,0,1) for a = origin, b = (1,0,0), c = (0,1,0);
        // collinear vertices give a zero vector and NaN after normalizing.
        normal = Vector3(
            u.y * v.z - u.z * v.y,
            u.z * v.x - u.x * v.z,
            u.x * v.y - u.y * v.x,
        ).normalized
        val d = Vector3(
            normal.x * triangle.a.x,
            normal.y * triangle.a.y,
            normal.z * triangle.a.z,
        )
        // The offset -dot(normal, a) puts vertex a on the plane.
        distance = -d.sum
    }

    override fun toString(): String {
        return "Plane. Normal: $normal, Distance: $distance"
    }
}
