/*
 * Finds a small circle around a list of already projected 2D points and returns it as a geographic
 * center and span. fromPoints visits the points in order and rebuilds the Circle whenever a point
 * falls outside it. Nested passes first fix one boundary point, then two, then choose a
 * circumcircle through a third. Circle holds the planar center and radius, builds the two-point
 * diameter circle and does the inclusive containment test. The MapProjection passed in turns the
 * final planar circle back into coordinates.
 */
package io.attractions.renvelor.model.opengl.camera

import io.attractions.renvelor.model.geometry.point.Point2
import io.attractions.renvelor.model.geometry.point.cross
import io.attractions.positioning.model.coordinate.GeographicCoordinate
import io.attractions.positioning.model.coordinate.mappoint.MapPoint
import io.attractions.positioning.model.coordinate.projection.MapProjection

import kotlin.math.max
import kotlin.math.min

/**
 * span is a diameter: twice the distanceTo between the unprojected center and the unprojected
 * point one radius to its right.
 */
data class EnclosingCircle(val center: GeographicCoordinate, val span: Double) {

    /**
     * Lives in projected map units, not geographic ones.
     */
    data class Circle(val center: Point2, val radius: Double) {
        companion object {
            fun ofTwoPoints(
                from: Point2,
                to: Point2
            ): Circle {
                // Midpoint of the segment: for example, (0,0) and (4,2) give center (2,1) and
                // radius about 2.236.
                val center = Point2((from + to).x / 2, (from + to).y / 2)
                // The two distances are equal in exact arithmetic; taking the larger keeps both
                // endpoints inside under contains even if rounding makes them differ.
                val radius = max((from - center).length, (to - center).length)
                return Circle(center, radius)
            }
        }

        /**
         * Inclusive, so a point exactly on the boundary counts as inside and does not force a
         * rebuild.
         */
        fun contains(point: Point2): Boolean = (point - center).length <= radius
    }

    companion object {
        // Incrementally builds the smallest circle enclosing all projected points.
        fun fromPoints(
            points: List<Point2>,
            projection: MapProjection
        ): EnclosingCircle? {
            // Stays null for an empty list, which makes fromPoints return null.
            var minCircle: Circle? = null
            points.forEachIndexed { i, newPoint ->

                if (minCircle?.contains(newPoint) == true) return@forEachIndexed

                // A point outside the current circle must lie on the boundary of the new one, so
                // the circle is rebuilt from newPoint against only the earlier points.
                val subList = points.subList(0, i)

                // Starts as a zero-radius circle at newPoint; each earlier point left outside it
                // grows the circle.
                var nextMinCircle = Circle(newPoint, 0.0)
                subList.forEachIndexed { j, secondPoint ->
                    if (nextMinCircle.contains(secondPoint)) return@forEachIndexed
                    // Radius 0 means only `newPoint` is enclosed so far; the first point outside gives
                    // the two-point diameter circle.
                    if (nextMinCircle.radius == 0.0) {
                        nextMinCircle = Circle.ofTwoPoints(newPoint, secondPoint)
                        return@forEachIndexed
                    }
                    // From here both newPoint and secondPoint are kept on the boundary, and only
                    // points before secondPoint are searched for a third boundary point.
                    val subList2 = subList.subList(0, j)

                    // Kept as the result when no earlier point lies outside this diameter circle,
                    // or when every such point is skipped.
                    val minTwoPointCircle = Circle.ofTwoPoints(newPoint, secondPoint)
                    // Best circumcircle candidates on either side of the chord newPoint-secondPoint
                    var firstMinCircle: Circle? = null
                    var secondMinCircle: Circle? = null
                    subList2.forEach { thirdPoint ->
                        if (minTwoPointCircle.contains(thirdPoint)) return@forEach
                        // Only the sign is used: a zero value matches neither branch of the when
                        // below, so that point adds no candidate.
                        val side = cross(newPoint, secondPoint, thirdPoint)
                        // a and b are the bounding-box corners of the three points. Shifting
                        // coordinates to the box center keeps the squared terms small when
                        // projected values are large.
                        val a = Point2(min(newPoint.x, thirdPoint.x), min(newPoint.y, thirdPoint.y))
                            .let { point -> Point2(min(point.x, secondPoint.x), min(point.y, secondPoint.y)) }
                        val b = Point2(max(newPoint.x, thirdPoint.x), max(newPoint.y, thirdPoint.y))
                            .let { point -> Point2(max(point.x, secondPoint.x), max(point.y, secondPoint.y)) }
                        val center = Point2((a + b).x / 2, (a + b).y / 2)
                        val pa = newPoint - center
                        val pb = secondPoint - center
                        val pc = thirdPoint - center

                        // Twice the determinant of the shifted points. It is zero for collinear
                        // triples, which have no circumcircle and are skipped.
                        val delta =
                            2 * (pa.x * (pb.y - pc.y) +
                                    pb.x * (pc.y - pa.y) +
                                    pc.x * (pa.y - pb.y))
                        if (delta == 0.0) return@forEach

                        val squaredA = pa.lengthSquared
                        val squaredB = pb.lengthSquared
                        val squaredC = pc.lengthSquared

                        // Circumcenter formula in shifted coordinates, moved back by adding
                        // center.
                        val circleCenter = center + Point2(
                            (squaredA * (pb.y - pc.y) +
                                    squaredB * (pc.y - pa.y) +
                                    squaredC * (pa.y - pb.y)) / delta,
                            (squaredA * (pc.x - pb.x) +
                                    squaredB * (pa.x - pc.x) +
                                    squaredC * (pb.x - pa.x)) / delta
                        )
                        val r1 = (newPoint - circleCenter).length
                        val r2 = (secondPoint - circleCenter).length
                        val r3 = (thirdPoint - circleCenter).length
                        // The three distances agree in exact arithmetic; the maximum keeps all
                        // three points inside under the inclusive test.
                        val radius = max(r1, max(r2, r3))
                        val nextCircle = Circle(circleCenter, radius)
                        // For each side, replaces the stored candidate when the new center has a
                        // larger cross value on the positive side, or a smaller one on the
                        // negative side.
                        when {
                            side > 0.0 && (firstMinCircle == null || cross(newPoint, secondPoint, nextCircle.center) > cross(newPoint, secondPoint, firstMinCircle!!.center)) -> firstMinCircle = nextCircle
                            side < 0.0 && (secondMinCircle == null || cross(newPoint, secondPoint, nextCircle.center) < cross(newPoint, secondPoint, secondMinCircle!!.center)) -> secondMinCircle = nextCircle
                        }
                    }
                    // With a candidate on both sides, the one with the smaller radius wins; with
                    // none, the diameter circle through newPoint and secondPoint stands.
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

            // The radius is measured along the projected x axis. A single input point gives radius
            // zero, so both unprojected points come from the same map point.
            return minCircle?.run {
                val centerCoordinate = projection.unproject(MapPoint(center.x, center.y))
                val rightCoordinate = projection.unproject(MapPoint(center.x + radius, center.y))
                EnclosingCircle(centerCoordinate, centerCoordinate.distanceTo(rightCoordinate) * 2)
            }
        }
    }
}
