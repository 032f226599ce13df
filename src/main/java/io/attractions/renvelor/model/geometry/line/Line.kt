package io.attractions.renvelor.model.geometry.line

import io.attractions.renvelor.model.geometry.vector.Vector2

data class Line(
    val position: Vector2,
    val direction: Vector2
) {

    fun intersect(other: Line): Vector2? {

        val dX = other.position subtract position
        val dY = other.direction
        val dZ = direction

        // Parallel lines make the denominator zero, so t is infinite or NaN and the check below
        // returns null.
        val t =
            ((dX.x * dY.y) - (dX.y * dY.x)) /
            ((dY.y * dZ.x) - (dY.x * dZ.y))

        val p = position add Vector2(dZ.x * t, dZ.y * t)

        return if(p.x.isInfinite() || p.x.isNaN() || p.y.isInfinite() || p.y.isNaN()) null else p
    }

}
