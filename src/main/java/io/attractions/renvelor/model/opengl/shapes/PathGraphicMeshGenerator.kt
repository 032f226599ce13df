package io.attractions.renvelor.model.opengl.shapes

import io.attractions.renvelor.model.geometry.vector.Vector2
import io.attractions.renvelor.model.routes.Path
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import tiling.TileTransform

/**
 * Pieces of a subpath's stroke mesh: each vertex is a point of the path and the unit offset the
 * shader scales by the stroke width.
 */
object PathGraphicMeshGenerator {

    /**
     * A subpath in the coordinates of its root tile, its curves flattened into points.
     */
    class IntermediateSubpath(subpath: Path.Subpath, tileTransform: TileTransform) {

        enum class Join { MITER, ROUND }

        /**
         * A point the stroke runs to, and how it joins the stroke arriving at the previous point.
         */
        data class Segment(val point: Vector2, val join: Join)

        val start: Vector2 = tileTransform.apply(subpath.startingPosition)

        val segments: List<Segment> = ArrayList<Segment>().also { segments ->
            var from = subpath.startingPosition
            for (segment in subpath.segments) {
                when (segment) {
                    is Path.Subpath.Segment.Line ->
                        segments.add(Segment(tileTransform.apply(segment.destination), Join.MITER))

                    is Path.Subpath.Segment.BezierCurve -> {
                        // A cubic curve becomes CURVE_STEPS straight pieces with round joins.
                        for (step in 1..CURVE_STEPS) {
                            val t = step.toDouble() / CURVE_STEPS
                            val u = 1 - t
                            val x = u * u * u * from.x + 3 * u * u * t * segment.cp1.x + 3 * u * t * t * segment.cp2.x + t * t * t * segment.destination.x
                            val y = u * u * u * from.y + 3 * u * u * t * segment.cp1.y + 3 * u * t * t * segment.cp2.y + t * t * t * segment.destination.y
                            segments.add(Segment(tileTransform.apply(io.attractions.positioning.model.coordinate.mappoint.MapPoint(x, y)), Join.ROUND))
                        }
                    }
                }
                from = segment.destination
            }
        }

        private companion object {
            const val CURVE_STEPS = 16
        }
    }

    /**
     * The unit offsets to the left and to the right of the direction from [from] to [to].
     */
    fun relativePosition(from: Vector2, to: Vector2): RelativePosition {
        val direction = to.subtract(from)
        val length = sqrt(direction.x * direction.x + direction.y * direction.y)
        val unit = if (length > 0f) Vector2(direction.x / length, direction.y / length) else Vector2(0f, 0f)
        return RelativePosition(
            left = Vector2(-unit.y, unit.x),
            right = Vector2(unit.y, -unit.x)
        )
    }

    /**
     * The vertices of a half circle of unit offsets around [point], starting at [angle] and turning
     * by steps of [angleStep], without its two ends.
     */
    fun roundCap(angleStep: Double, point: Vector2, angle: Float): List<Pair<Vector2, Vector2>> {
        val steps = (PI / angleStep).toInt()
        return (1 until steps).map { step ->
            val stepAngle = angle + step * angleStep
            Pair(point, Vector2(cos(stepAngle).toFloat(), sin(stepAngle).toFloat()))
        }
    }

    /**
     * The same angle in (-PI, PI].
     */
    fun normalizeAngle(angle: Float): Float {
        var normalized = angle % (2 * PI).toFloat()
        if (normalized > PI) normalized -= (2 * PI).toFloat()
        if (normalized <= -PI) normalized += (2 * PI).toFloat()
        return normalized
    }
}
