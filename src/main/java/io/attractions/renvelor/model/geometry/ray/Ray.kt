/*
 * A ray with an origin and a direction; intersectPlane finds where the line through it meets a
 * Plane and returns position + t * direction.
 */
package io.attractions.renvelor.model.geometry.ray

import io.attractions.renvelor.model.geometry.plane.Plane
import io.attractions.renvelor.model.geometry.vector.Vector3
import io.attractions.renvelor.model.geometry.vector.dot

data class Ray(val position: Vector3,
          val direction: Vector3
) {
    /**
     * Solves dot(position + t * direction, normal) + distance = 0.
     */
    fun intersectPlane(plane: Plane): Vector3 {
        val rayDot = dot(direction, plane.normal)
        val planeDot = -(dot(position, plane.normal) + plane.distance)

        // E.g. position (0,0,5), direction (0,0,-1), plane normal (0,0,1), distance 0: t = -5 / -1
        // = 5, giving (0,0,0). A direction parallel to the plane makes rayDot zero.
        val multiplier = planeDot / rayDot
        val multDirection = Vector3(
            direction.x * multiplier,
            direction.y * multiplier,
            direction.z * multiplier,
        )

        return position add multDirection
    }

}
