/*
 * A 2D double-precision point that can be built from a MapPoint, with component-wise plus and
 * minus.
 */
package io.attractions.renvelor.model.geometry.point

import io.attractions.positioning.model.coordinate.mappoint.MapPoint
import kotlin.math.sqrt

class Point2(val x: Double, val y: Double) {
    constructor(mapPoint: MapPoint) : this(mapPoint.x, mapPoint.y)

    /**
     * Both lengths are computed once at construction, not on each access.
     */
    val lengthSquared = x * x + y * y
    val length = sqrt(lengthSquared)

    operator fun minus(other: Point2) = Point2(x - other.x, y - other.y)

    operator fun plus(other: Point2) = Point2(x + other.x, y + other.y)

    companion object
}
