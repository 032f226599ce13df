/*
 * Holds an unbounded 2D line as a point plus a direction and computes where two such lines cross.
 */
package io.attractions.renvelor.model.geometry.line

import io.attractions.renvelor.model.geometry.vector.Vector2

data class Line(
    val position: Vector2,
    val direction: Vector2
) {

    fun intersect(other: Line): Vector2? {

        val offset = other.position subtract position
        val otherDirection = other.direction

        // Worked through the cross-product ratio, (0,0) with direction (1,0) against (2,-1) with
        // direction (0,1) gives t = 2/1, so the point is (2,0).
        val t =
            ((offset.x * otherDirection.y) - (offset.y * otherDirection.x)) /
            ((otherDirection.y * direction.x) - (otherDirection.x * direction.y))

        val p = position add Vector2(direction.x * t, direction.y * t)

        // Parallel directions make the denominator zero, so the coordinates come out infinite or
        // NaN, and that case is returned as null.
        return if(p.x.isInfinite() || p.x.isNaN() || p.y.isInfinite() || p.y.isNaN()) null else p
    }

}
