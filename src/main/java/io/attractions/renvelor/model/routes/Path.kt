/*
 * Models a path as subpaths, each starting at a map point and continuing through line or Bézier
 * segments on one terrain. Route concatenates the points of every segment.
 */
package io.attractions.renvelor.model.routes

import io.attractions.renvelor.model.opengl.level.TerrainId
import io.attractions.positioning.model.coordinate.mappoint.MapPoint

data class Path(
        val subpaths: ArrayList<Subpath>
) {
    data class Subpath(
            val startingPosition: MapPoint,
            val segments: List<Segment>,
            val terrainId: TerrainId
    ) {
        sealed class Segment {
            /**
             * These are the points after the previous destination, ending with this destination;
             * Route appends them in this order.
             */
            abstract val points: List<MapPoint>
            abstract val destination: MapPoint
            data class Line(override val destination: MapPoint): Segment() {
                override val points = listOf(destination)
            }
            data class BezierCurve(
                    val cp1: MapPoint,
                    val cp2: MapPoint,
                    override val destination: MapPoint
            ): Segment(){
                override val points = listOf(cp1, cp2, destination)
            }
        }
    }
}
