/*
 * Represents a point in screen view coordinates. It can map the point to a world position by
 * unprojecting it at the near and far clip planes. It then casts a ray between the two unprojected
 * points and intersects that ray with the terrain plane. It also offers a vector length and
 * subtraction for gesture arithmetic.
 */
package io.attractions.renvelor.model.coordinate

import io.attractions.renvelor.model.geometry.matrix.Matrix4
import io.attractions.renvelor.model.geometry.plane.Plane
import io.attractions.renvelor.model.geometry.ray.Ray
import io.attractions.renvelor.model.geometry.vector.Vector3
import io.attractions.renvelor.model.geometry.vector.Vector4
import io.attractions.utils.LazyProperty

import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Point on the screen in view coordinates
 */
public data class ScreenPointCoordinate(
    val x: Float,
    val y: Float
) {
    /**
     * Unprojects the point through the inverse view-projection matrix and intersects
     * the resulting ray with the terrain plane.
     */
    public fun toWorldPoint(
        viewProjectionMatrixInverse: Matrix4,
        terrainPlane: Plane,
        width: Float,
        height: Float
    ): Vector3 {
        // Maps x from the range 0..width to -1..1. For example, with a width of 1080, x = 540
        // gives 0 and x = 0 gives -1.
        val normalizedX = 2 * (x / width) - 1
        // Flips y because screen y grows downward. With y = 0 this gives -(0 - 1) = 1, so the top
        // edge maps to +1.
        val normalizedY = -(2 * (y / height) - 1f)
        // A z of -1 is the near clip plane and +1 is the far clip plane in normalized device
        // space.
        val nearRelNormScreen = Vector4(normalizedX, normalizedY, -1f, 1f)
        val farRelNormScreen = Vector4(normalizedX, normalizedY, 1f, 1f)
        return viewProjectionMatrixInverse.transform(nearRelNormScreen).let { nearWorldPoint ->
            viewProjectionMatrixInverse.transform(farRelNormScreen).let { farWorldPoint ->
                val nearWorldVector3 = nearWorldPoint
                    .divide(nearWorldPoint.w)
                    .let { Vector3(x = it.x, y = it.y, z = it.z) }
                // Dividing by w undoes the perspective projection, which turns the homogeneous
                // result into a real world point.
                val farWorldVector3 = farWorldPoint
                    .divide(farWorldPoint.w)
                    .let { Vector3(x = it.x, y = it.y, z = it.z) }
                // Uses the normalized difference of the near and far points as the ray direction,
                // starting from the near point.
                val direction = (nearWorldVector3 subtract farWorldVector3).normalized
                val ray = Ray(position = nearWorldVector3, direction = direction)
                // The result is the point where this ray meets the terrain plane, as
                // intersectPlane computes it.
                ray.intersectPlane(terrainPlane)
            }
        }
    }

    /**
     * Gives the Euclidean norm of the point. For example, (3, 4) has a length of 5.
     */
    internal val length: Float by LazyProperty { sqrt(x.pow(2) + y.pow(2)) }

    /**
     * Subtracts the two points one component at a time, which gives the offset between them.
     */
    public operator fun minus(other: ScreenPointCoordinate): ScreenPointCoordinate =
        ScreenPointCoordinate(
            x = x - other.x,
            y = y - other.y
        )
}
