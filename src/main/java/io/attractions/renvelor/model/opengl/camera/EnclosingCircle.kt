package io.attractions.renvelor.model.opengl.camera

import io.attractions.renvelor.model.geometry.point.Point2
import io.attractions.renvelor.model.geometry.point.cross
import io.attractions.positioning.model.coordinate.GeographicCoordinate
import io.attractions.positioning.model.coordinate.mappoint.MapPoint
import io.attractions.positioning.model.coordinate.projection.MapProjection

import kotlin.math.max
import kotlin.math.min

/**
 * span is twice the ground distance from the centre to the point one radius east of it, i.e. a
 * diameter.
 */
data class EnclosingCircle(val center: GeographicCoordinate, val span: Double) {

    data class Circle(val center: Point2, val radius: Double) {
        companion object {
            fun ofTwoPoints(
                from: Point2,
                to: Point2
            ): Circle {
                val center = Point2((from + to).x / 2, (from + to).y / 2)
                // The larger of the two distances is used so rounding in the midpoint never leaves
                // an endpoint outside by contains().
                val radius = max((from - center).length, (to - center).length)
                return Circle(center, radius)
            }
        }

        fun contains(point: Point2): Boolean = (point - center).length <= radius
    }

    companion object {
        // Incrementally builds the smallest circle enclosing all projected points.
        fun fromPoints(
            points: List<Point2>,
            projection: MapProjection
        ): EnclosingCircle? {
            var minCircle: Circle? = null
            // Incremental construction: a point outside the current circle must lie on the
            // boundary of the new one, so the circle is rebuilt from it and all earlier points.
            points.forEachIndexed { i, it ->

                if (minCircle?.contains(it) == true) return@forEachIndexed

                // Only earlier points are rebuilt here; later ones get tested on their own
                // iterations.
                val subList = points.subList(0, i)

                var nextMinCircle = Circle(it, 0.0)
                subList.forEachIndexed { j, it1 ->
                    if (nextMinCircle.contains(it1)) return@forEachIndexed
                    // Radius 0 means only `it` is enclosed so far; the first point outside gives
                    // the two-point diameter circle.
                    if (nextMinCircle.radius == 0.0) {
                        nextMinCircle = Circle.ofTwoPoints(it, it1)
                        return@forEachIndexed
                    }
                    val subList2 = subList.subList(0, j)

                    val minTwoPointCircle = Circle.ofTwoPoints(it, it1)
                    // Best circumcircle candidates on either side of the chord it-it1
                    var firstMinCircle: Circle? = null
                    var secondMinCircle: Circle? = null
                    subList2.forEach { it2 ->
                        if (minTwoPointCircle.contains(it2)) return@forEach
                        val side = cross(it, it1, it2)
                        // The bounding box centre of the three points serves as a local origin,
                        // keeping the determinant terms small.
                        val a = Point2(min(it.x, it2.x), min(it.y, it2.y))
                            .let { point -> Point2(min(point.x, it1.x), min(point.y, it1.y)) }
                        val b = Point2(max(it.x, it2.x), max(it.y, it2.y))
                            .let { point -> Point2(max(point.x, it1.x), max(point.y, it1.y)) }
                        val center = Point2((a + b).x / 2, (a + b).y / 2)
                        val pa = it - center
                        val pb = it1 - center
                        val pc = it2 - center

                        val delta =
                            2 * (pa.x * (pb.y - pc.y) +
                                    pb.x * (pc.y - pa.y) +
                                    pc.x * (pa.y - pb.y))
                        // A zero determinant means the three points are collinear and have no
                        // circumcircle.
                        if (delta == 0.0) return@forEach

                        val squaredA = pa.lengthSquared
                        val squaredB = pb.lengthSquared
                        val squaredC = pc.lengthSquared

                        val circleCenter = center + Point2(
                            (squaredA * (pb.y - pc.y) +
                                    squaredB * (pc.y - pa.y) +
                                    squaredC * (pa.y - pb.y)) / delta,
                            (squaredA * (pc.x - pb.x) +
                                    squaredB * (pa.x - pc.x) +
                                    squaredC * (pb.x - pa.x)) / delta
                        )
                        val r1 = (it - circleCenter).length
                        val r2 = (it1 - circleCenter).length
                        val r3 = (it2 - circleCenter).length
                        // Using the largest of the three distances keeps every defining point
                        // inside despite rounding.
                        val d = max(r1, max(r2, r3))
                        val nextCircle = Circle(circleCenter, d)
                        when {
                            // On each side of the chord, keeps the candidate whose centre lies
                            // farthest towards that side.
                            side > 0.0 && (firstMinCircle == null || cross(it, it1, nextCircle.center) > cross(it, it1, firstMinCircle!!.center)) -> firstMinCircle = nextCircle
                            side < 0.0 && (secondMinCircle == null || cross(it, it1, nextCircle.center) < cross(it, it1, secondMinCircle!!.center)) -> secondMinCircle = nextCircle
                        }
                    }
                    // If no earlier point falls outside the two-point circle, that circle is the
                    // answer; otherwise the smaller side candidate wins.
                    nextMinCircle = when {
                        firstMinCircle != null && secondMinCircle != null ->
                            if (firstMinCircle!!.radius <= secondMinCircle!!.radius) firstMinCircle!! else secondMinCircle!!
                        firstMinCircle == null && secondMinCircle != null -> secondMinCircle!!
                        firstMinCircle != null && secondMinCircle == null -> firstMinCircle!!
                        else -> minTwoPointCircle
                    }
                }
                minCircle = nextMinCircle
            }

            // Empty input yields null.
            return minCircle?.run {
                val center1 = projection.unproject(MapPoint(center.x, center.y))
                val rightCoordinate = projection.unproject(MapPoint(center.x + radius, center.y))
                EnclosingCircle(center1, center1.distanceTo(rightCoordinate) * 2)
            }
        }
    }
}
